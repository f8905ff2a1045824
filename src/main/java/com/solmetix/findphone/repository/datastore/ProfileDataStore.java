/*
 * Stores profile rows through the profile DAO, seeding five default profiles when a read finds the
 * table empty. Inserting a profile that reports itself as current first calls updateCurrent(false)
 * on the DAO and then inserts, both inside one deferred callable.
 */
package com.solmetix.findphone.repository.datastore;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.solmetix.findphone.data.db.WhistleDatabase;
import com.solmetix.findphone.data.db.profile.ProfileEntity;
import com.ixsalor.basemvvmimpl.data.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class ProfileDataStore extends DatabaseHolder<WhistleDatabase> {

    public ProfileDataStore(@NonNull WhistleDatabase db) {
        super(db);
    }

    /**
     * Ids and names run from 1 to 5, as "profile 1" to "profile 5". Only id 1 gets true in the
     * third position, and every other argument is the same for all five.
     */
    private List<ProfileEntity> createDefaultProfiles() {
        final List<ProfileEntity> result = new ArrayList<>();

        for (int i = 1; i <= 5; i++) {
            final ProfileEntity defaultEntity = new ProfileEntity(i, "profile " + i, i == 1, false,
                    1L, false, 1L,
                    false, 1L, -1L, -1L, -1L,
                    -1L, true, 100
                    );
            result.add(defaultEntity);
        }

        return result;
    }

    @NonNull
    public Single<List<ProfileEntity>> getAllProfiles() {
        return getDatabase().getProfileDao().getAll()
                .map(new Function<List<ProfileEntity>, List<ProfileEntity>>() {
                    @Override
                    public List<ProfileEntity> apply(@NonNull List<ProfileEntity> it) {
                        if (it.isEmpty()) {
                            it = createDefaultProfiles();
                            getDatabase().getProfileDao().insertAll(it);
                        }

                        return it;

                    }
                });
    }

    @SuppressLint("CheckResult")
    @NonNull
    public Single<Boolean> insertProfile(@NonNull final ProfileEntity profileEntity) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The update runs before the insert, so it applies to rows already stored. If the
                // insert then fails, the update has already taken place.
                if (profileEntity.isCurrent()) {
                    getDatabase().getProfileDao().updateCurrent(false);
                }

                return getDatabase().getProfileDao().insert(profileEntity) != 0L;
            }
        });
    }
}
