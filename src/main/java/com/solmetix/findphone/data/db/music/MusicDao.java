/*
 * Declares music table access: an id-returning insert and an asynchronous full read.
 */
package com.solmetix.findphone.data.db.music;

import java.util.List;

import io.reactivex.Single;

/**
 * Music database queries.
 */
public interface MusicDao {

    long insert(MusicEntity musicEntity);

    Single<List<MusicEntity>> getAll();
}
