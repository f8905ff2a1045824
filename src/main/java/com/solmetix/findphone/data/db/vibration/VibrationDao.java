/*
 * Storage contract for vibration rows: single or batch inserts that return row ids, and a read of
 * every row as a Single.
 */
package com.solmetix.findphone.data.db.vibration;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface VibrationDao {
   long insert(@NotNull VibrationEntity vibrationEntity);

   Long[] insertAll(@NotNull List<VibrationEntity> vibrationEntities);

   @NotNull
   Single<List<VibrationEntity>> getAll();
}
