/*
 * Declares flashlight table access: inserts returning row ids and an asynchronous read of all
 * rows.
 */
package com.solmetix.findphone.data.db.flashlight;

import java.util.List;

import io.reactivex.Single;

/**
 * Flashlight database queries.
 */
public interface FlashlightDao {

    Long[] insertAll(List<FlashlightEntity> flashlightEntities);

    long insert(FlashlightEntity flashlightEntity);

    Single<List<FlashlightEntity>> getAll();
}
