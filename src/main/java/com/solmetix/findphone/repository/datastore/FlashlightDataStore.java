/*
 * Reads and writes flashlight rows through the database's flashlight DAO, seeding three defaults
 * the first time the table is read empty. Saves are deferred with Single.fromCallable, so the DAO
 * call runs only on subscription.
 */
package com.solmetix.findphone.repository.datastore;

import androidx.annotation.NonNull;

import com.solmetix.findphone.data.db.WhistleDatabase;
import com.solmetix.findphone.data.db.flashlight.FlashlightEntity;
import com.ixsalor.basemvvmimpl.data.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class FlashlightDataStore extends DatabaseHolder<WhistleDatabase> {

    public FlashlightDataStore(@NonNull WhistleDatabase db) {
        super(db);
    }

    /**
     * Produces ids 0, 1 and 2, each built with true as its second argument, in a new list on every
     * call.
     */
    private List<FlashlightEntity> createDefaultFlashlights() {
        final List<FlashlightEntity> result = new ArrayList<>();

        for (int i = 0; i <= 2; i++) {
            final FlashlightEntity defaultRecord = new FlashlightEntity(i, true);
            result.add(defaultRecord);
        }

        return result;
    }

    @NonNull
    public Single<List<FlashlightEntity>> getAllFlashlights() {
        return getDatabase().getFlashlightDao().getAll().map(new Function<List<FlashlightEntity>, List<FlashlightEntity>>() {
            @Override
            public List<FlashlightEntity> apply(@NonNull List<FlashlightEntity> flashlights) {
                // The seeded list is returned as built, not re-read, so the caller sees exactly
                // the defaults that were just inserted.
                if (flashlights.isEmpty()) {
                    flashlights = createDefaultFlashlights();
                    getDatabase().getFlashlightDao().insertAll(flashlights);
                }

                return flashlights;

            }
        });
    }

    @NonNull
    public Single<Boolean> insertFlashlight(@NonNull final FlashlightEntity flashlightEntity) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any non-zero value from the DAO counts as success, and 0 maps to false.
                return getDatabase().getFlashlightDao().insert(flashlightEntity) != 0L;
            }
        });
    }
}
