/*
 * Reads all music rows and inserts single ones through the music DAO. Nothing is seeded, so an
 * empty table reads back as an empty list.
 */
package com.solmetix.findphone.repository.datastore;

import androidx.annotation.NonNull;

import com.solmetix.findphone.data.db.WhistleDatabase;
import com.solmetix.findphone.data.db.music.MusicEntity;
import com.ixsalor.basemvvmimpl.data.DatabaseHolder;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class MusicDataStore extends DatabaseHolder<WhistleDatabase> {

    public MusicDataStore(@NonNull WhistleDatabase db) {
        super(db);
    }

    @NonNull
    public Single<List<MusicEntity>> getAllMusic() {
        return getDatabase().getMusicDao().getAll();
    }

    @NonNull
    public Single<Boolean> insertMusic(@NonNull final MusicEntity musicEntity) {
        // Deferred until subscription; emits true when the DAO returns a non-zero value for the
        // insert.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return getDatabase().getMusicDao().insert(musicEntity) != 0L;
            }
        });
    }

}
