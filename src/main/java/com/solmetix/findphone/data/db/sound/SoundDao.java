/*
 * Storage contract for sound rows: insert one or many, getting row ids, and read all as a Single.
 */
package com.solmetix.findphone.data.db.sound;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface SoundDao {
   long insert(@NotNull SoundEntity soundEntity);

   Long[] insertAll(@NotNull List<SoundEntity> soundEntities);

   @NotNull
   Single<List<SoundEntity>> getAll();
}
