/*
 * Immutable value holding a record id and its unlock flag, with equals and hashCode over both
 * fields, so two instances with the same id and flag count as the same key in sets and maps.
 */
package com.solmetix.findphone.data.db.record;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecordEntity {
   private final long id;
   private final boolean isUnlocked;

   public RecordEntity(long id, boolean isUnlocked) {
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
      // Identity short-circuits to true; a null or other type fails instanceof and gives false.
      if (this != other) {
         if (other instanceof RecordEntity) {
            RecordEntity entity = (RecordEntity)other;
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
      // Same as Long.hashCode: the high and low halves of id are xored, so id 5 gives 5, then
      // 5*31+1 = 156 when unlocked.
      int idHash = (int)(idValue ^ idValue >>> 32);
      boolean unlocked = this.isUnlocked;
      return idHash * 31 + (unlocked ? 1 : 0);
   }

   @NotNull
   @Override
   public String toString() {
      return "RecordEntity(id=" + this.id + ", isUnlocked=" + this.isUnlocked + ")";
   }
}
