package com.solmetix.findphone.data.db.music;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Music database queries.
 */
public interface MusicDao {

    long insert(MusicEntity musicEntity);

    Flowable<List<MusicEntity>> getAll();
}
