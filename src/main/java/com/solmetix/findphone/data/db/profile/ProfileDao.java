/*
 * Declares profile inserts returning ids, an asynchronous read of all rows, and a bulk
 * current-flag update.
 */
package com.solmetix.findphone.data.db.profile;

import java.util.List;

import io.reactivex.Single;

public interface ProfileDao {

    List<Long> insertAll(List<ProfileEntity> profileEntities);

    long insert(ProfileEntity entity);

    Single<List<ProfileEntity>> getAll();

    void updateCurrent(boolean current);
}
