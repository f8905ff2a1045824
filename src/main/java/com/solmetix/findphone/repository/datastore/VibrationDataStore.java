/*
 * Keeps vibration rows in the vibration DAO and seeds them when a read finds the table empty. The
 * seed is three fixed ids plus at most one more, controlled by a preference flag that is read only
 * while seeding. Inserts are wrapped in a deferred callable that reports a non-zero DAO result as
 * true.
 */
package com.solmetix.findphone.repository.datastore;

import androidx.annotation.NonNull;

import com.solmetix.findphone.data.db.WhistleDatabase;
import com.solmetix.findphone.data.db.vibration.VibrationEntity;
import com.ixsalor.basemvvmimpl.data.DatabaseHolder;
import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class VibrationDataStore extends DatabaseHolder<WhistleDatabase> {

    /**
     * Used only by createAdVibrations, so changing the flag after the table has rows does not
     * change what reads return.
     */
    private final PreferenceManager preferenceManager;

    public VibrationDataStore(@NonNull WhistleDatabase db, @NonNull PreferenceManager preferenceManager) {
        super(db);
        this.preferenceManager = preferenceManager;
    }

    /**
     * Always holds ids 0, 1 and 2 first, each built with true, followed by whatever
     * createAdVibrations adds.
     */
    private List<VibrationEntity> createDefaultVibrations() {
        final List<VibrationEntity> result = new ArrayList<>();

        for (int i = 0; i <= 2; i++) {
            final VibrationEntity defaultRecord = new VibrationEntity(i, true);
            result.add(defaultRecord);
        }

        result.addAll(createAdVibrations());
        return result;
    }

    private List<VibrationEntity> createAdVibrations() {
        final List<VibrationEntity> result = new ArrayList<>();

        // Id 3 is added only when "VibtoADIndex3" equals 1; id 2 is already a fixed default. A
        // missing key reads as 0. For example, with VibtoADIndex3 set to 1, the seed ids are 0, 1,
        // 2 and 3.
        for (int i = 3; i <= 3; i++) {
            int adVibration = preferenceManager.getInt("VibtoADIndex" + i, 0);
            if (adVibration == 1) {
                final VibrationEntity defaultRecord = new VibrationEntity(i, true);
                result.add(defaultRecord);
            }
        }

        return result;
    }

    @NonNull
    public Single<List<VibrationEntity>> getAllVibrations() {
        return getDatabase().getVibrationDao().getAll().map(new Function<List<VibrationEntity>, List<VibrationEntity>>() {
             @Override
             public List<VibrationEntity> apply(@NonNull List<VibrationEntity> vibrations) {
                 // Seeding writes the defaults and returns that same list, so the first read
                 // matches what was stored.
                 if (vibrations.isEmpty()) {
                     vibrations = createDefaultVibrations();
                     getDatabase().getVibrationDao().insertAll(vibrations);
                 }

                 return vibrations;

             }
         });
    }

    @NonNull
    public Single<Boolean> insertVibration(@NonNull final VibrationEntity vibrationEntity) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Subscription triggers the DAO insert, and a zero result becomes false.
                return getDatabase().getVibrationDao().insert(vibrationEntity) != 0L;
            }
        });
    }
}
