/*
 * Manages sound rows through the sound DAO and seeds defaults when a read finds the table empty.
 * The seed set combines two fixed sounds with up to four more whose inclusion is read from
 * preference flags at seeding time. The preferences therefore matter only for that first fill.
 */
package com.solmetix.findphone.repository.datastore;

import androidx.annotation.NonNull;

import com.solmetix.findphone.data.db.WhistleDatabase;
import com.solmetix.findphone.data.db.sound.SoundEntity;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.ixsalor.basemvvmimpl.data.DatabaseHolder;
import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class SoundDataStore extends DatabaseHolder<WhistleDatabase> {

    /**
     * Consulted only while building seed data; later reads and inserts do not use it.
     */
    private final PreferenceManager preferenceManager;

    public SoundDataStore(@NonNull WhistleDatabase db, @NonNull PreferenceManager preferenceManager, @NonNull PrefsHelper prefsHelper) {
        super(db);
        this.preferenceManager = preferenceManager;
    }

    private List<SoundEntity> createDefaultSounds() {
        final List<SoundEntity> result = new ArrayList<>();

        for (int i = 1; i <= 2; i++) {
            final SoundEntity defaultRecord = new SoundEntity(i, true);
            result.add(defaultRecord);
        }

        // Fixed ids come first, followed by any flagged ids in ascending order.
        result.addAll(createAdSounds());
        return result;
    }

    private List<SoundEntity> createAdSounds() {
        final List<SoundEntity> result = new ArrayList<>();

        // Checks keys SoundADIndex3 through SoundADIndex6. A missing key reads as 0, and only an
        // exact 1 adds the id. For example, flags of 1 on keys 4 and 6 give a seed of ids 1, 2, 4
        // and 6.
        for (int i = 3; i <= 6; i++) {
            int adSound = preferenceManager.getInt("SoundADIndex" + i, 0);
            if (adSound == 1) {
                final SoundEntity defaultRecord = new SoundEntity(i, true);
                result.add(defaultRecord);
            }
        }

        return result;
    }

    @NonNull
    public Single<List<SoundEntity>> getAllSounds() {
        return getDatabase().getSoundDao().getAll().map(new Function<List<SoundEntity>, List<SoundEntity>>() {
             @Override
             public List<SoundEntity> apply(@NonNull List<SoundEntity> sounds) {
                 if (sounds.isEmpty()) {
                     sounds = createDefaultSounds();
                     getDatabase().getSoundDao().insertAll(sounds);
                 }

                 return sounds;

             }
         });
    }

    @NonNull
    public Single<Boolean> insertSound(@NonNull final SoundEntity soundEntity) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return getDatabase().getSoundDao().insert(soundEntity) != 0L;
            }
        });
    }
}
