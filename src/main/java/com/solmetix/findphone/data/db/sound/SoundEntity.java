/*
 * Immutable value carrying a sound id and whether it is unlocked, compared and hashed by both
 * fields, which lets equal pairs stand in for each other in hash-based collections.
 */
package com.solmetix.findphone.data.db.sound;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SoundEntity {
   private final long id;
   private final boolean isUnlocked;

   public SoundEntity(long id, boolean isUnlocked) {
      this.id = id;
      this.isUnlocked = isUnlocked;
   }

   public final long getId() {
      return this.id;
   }

   public final boolean isUnlocked() {
      return this.isUnlocked;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof SoundEntity) {
            SoundEntity entity = (SoundEntity)other;
            if (this.id == entity.id && this.isUnlocked == entity.isUnlocked) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      long idValue = this.id;
      // Mixes the high 32 bits of id into the low 32 before narrowing to int, so the high half is
      // not simply dropped: id 4294967296 gives 1, and when locked that hashes to 1*31+0 = 31.
      int idHash = (int)(idValue ^ idValue >>> 32);
      boolean unlocked = this.isUnlocked;
      return idHash * 31 + (unlocked ? 1 : 0);
   }

   @NotNull
   @Override
   public String toString() {
      return "SoundEntity(id=" + this.id + ", isUnlocked=" + this.isUnlocked + ")";
   }
}
