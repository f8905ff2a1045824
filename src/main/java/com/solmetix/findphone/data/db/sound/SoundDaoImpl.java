/*
 * Persists SoundEntity values in the `effects` table of a Room database and reads them back. A
 * single insertion adapter, built in the constructor and shared by insert and insertAll, holds the
 * SQL and maps id and isUnlocked onto the `id` and `unlocked` columns; each insert runs in its own
 * transaction. getAll defers a full-table query into a Single and rebuilds one SoundEntity per row
 * from those same two columns.
 */
package com.solmetix.findphone.data.db.sound;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SoundDaoImpl implements SoundDao {
   private final RoomDatabase database;
   private final androidx.room.EntityInsertionAdapter insertionAdapter;

   public SoundDaoImpl(@NotNull RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new androidx.room.EntityInsertionAdapter<SoundEntity>(database) {
         @NotNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `effects`(`id`,`unlocked`) VALUES (?,?)";
         }

         @Override
         public void bind(@NotNull SupportSQLiteStatement statement, @NotNull SoundEntity entity) {
            statement.bindLong(1, entity.getId());
            // The entity's boolean goes into the `unlocked` column as 1 or 0, since SQLite has no
            // boolean type; getAll reads that column back by the same name.
            statement.bindLong(2, (long)(entity.isUnlocked() ? 1 : 0));
         }
      };
   }

   @Override
   public long insert(@NotNull final SoundEntity element) {
      // The adapter call runs inside a transaction; setTransactionSuccessful marks it and endTransaction ends it, so if the
      // insert throws, nothing is committed.
      this.database.beginTransaction();

      long rowId;
      try {
         rowId = this.insertionAdapter.insertAndReturnId(element);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @NotNull
   @Override
   public Long[] insertAll(@NotNull final List<SoundEntity> elements) {
      this.database.beginTransaction();

      Long[] rowIds;
      try {
         // All elements are inserted under one transaction, so a throw partway leaves none of them
         // committed; the result lists one row id per element, in order.
         rowIds = this.insertionAdapter.insertAndReturnIdsArrayBox(elements);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowIds;
   }

   @NotNull
   @Override
   public Single<List<SoundEntity>> getAll() {
      // SQLite matches table names without regard to case, so EFFECTS reaches the `effects` table;
      // the 0 means the query binds no arguments.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EFFECTS", 0);
      return Single.fromCallable(new Callable<List<SoundEntity>>() {
         @Nullable
         @Override
         public List<SoundEntity> call() {
            Cursor _cursor = SoundDaoImpl.this.database.query(_statement);

            List<SoundEntity> result;
            try {
               int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
               int _cursorIndexOfIsUnlocked = _cursor.getColumnIndexOrThrow("unlocked");
               // Pre-sizing the list to the row count avoids regrowth; a table with no rows yields
               // an empty list, not null.
               List<SoundEntity> _result = new ArrayList<>(_cursor.getCount());

               while(true) {
                  if (!_cursor.moveToNext()) {
                     break;
                  }

                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  boolean _tmpIsUnlocked;
                  if (_cursor.getInt(_cursorIndexOfIsUnlocked) != 0) {
                     _tmpIsUnlocked = true;
                  } else {
                     _tmpIsUnlocked = false;
                  }

                  SoundEntity _item = new SoundEntity(_tmpId, _tmpIsUnlocked);
                  _result.add(_item);
               }

               result = _result;
            } finally {
               // Closing in finally frees the cursor even when getColumnIndexOrThrow throws
               // because a column is missing.
               _cursor.close();
            }

            return result;
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }
}
