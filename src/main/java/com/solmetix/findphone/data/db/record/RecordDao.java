/*
 * Storage contract for record rows: inserting one or a list returns row ids, and getAll delivers
 * every row as a Single.
 */
package com.solmetix.findphone.data.db.record;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface RecordDao {
   long insert(@NotNull RecordEntity recordEntity);

   Long[] insertAll(@NotNull List<RecordEntity> recordEntities);

   @NotNull
   Single<List<RecordEntity>> getAll();
}
