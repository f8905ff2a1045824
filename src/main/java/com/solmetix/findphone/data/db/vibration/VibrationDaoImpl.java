package com.solmetix.findphone.data.db.vibration;

import android.database.Cursor;

import b.o.e_2;
import b.o.h_2;
import b.p.a.f_2;
import e.a.b_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes and reads VibrationEntity rows in the `vibration` table; the flag column there is
 * `unlocked`, not `isUnlocked`.
 */
@SuppressWarnings("unchecked")
public final class VibrationDaoImpl implements VibrationDao {
   private final e_2 database;
   private final b.o.b_2 insertionAdapter;

   public VibrationDaoImpl(@NotNull e_2 database) {
      this.database = database;
      this.insertionAdapter = new b.o.b_2<VibrationEntity>(database) {
         @NotNull
         @Override
         public String d() {
            // OR REPLACE means re-inserting an existing id overwrites its unlock flag instead of
            // failing, which is how unlocking updates a row.
            return "INSERT OR REPLACE INTO `vibration`(`id`,`unlocked`) VALUES (?,?)";
         }

         @Override
         public void g(@NotNull f_2 statement, @NotNull VibrationEntity entity) {
            statement.s(1, entity.getId());
            // SQLite has no boolean type, so the flag is stored as 1 or 0; getAll reads any
            // non-zero value back as true.
            statement.s(2, (long)(entity.isUnlocked() ? 1 : 0));
         }
      };
   }

   @Override
   public long insert(@NotNull final VibrationEntity element) {
      // The adapter call runs inside a transaction; q marks it successful and f ends it, so if the
      // insert throws, nothing is committed.
      this.database.b();

      long rowId;
      try {
         rowId = this.insertionAdapter.h(element);
         this.database.q();
      } finally {
         this.database.f();
      }

      return rowId;
   }

   @NotNull
   @Override
   public Long[] insertAll(@NotNull final List<VibrationEntity> elements) {
      // The whole list is written in one transaction, so a failure partway leaves none of the rows
      // stored.
      this.database.b();

      Long[] rowIds;
      try {
         rowIds = this.insertionAdapter.i(elements);
         this.database.q();
      } finally {
         this.database.f();
      }

      return rowIds;
   }

   @NotNull
   @Override
   public b_2<List<VibrationEntity>> getAll() {
      // The statement has no bind arguments, hence the count of 0.
      final h_2 _statement = h_2.n("SELECT * FROM VIBRATION", 0);
      return b_2.b(new Callable<List<VibrationEntity>>() {
         @Nullable
         @Override
         public List<VibrationEntity> call() {
            // Runs on whatever thread subscribes, not when getAll is called.
            Cursor _cursor = VibrationDaoImpl.this.database.o(_statement);

            List<VibrationEntity> result;
            try {
               int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
               // The column name must match the `unlocked` column used by the insert statement.
               int _cursorIndexOfIsUnlocked = _cursor.getColumnIndexOrThrow("unlocked");
               // An empty table yields an empty list, never null.
               List<VibrationEntity> _result = new ArrayList<>(_cursor.getCount());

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

                  VibrationEntity _item = new VibrationEntity(_tmpId, _tmpIsUnlocked);
                  _result.add(_item);
               }

               result = _result;
            } finally {
               // The cursor is closed even when reading a row throws.
               _cursor.close();
            }

            return result;
         }

         @Override
         protected void finalize() {
            // The statement is released only when this callable is garbage collected, because the
            // query may run again on every subscription.
            _statement.B();
         }
      });
   }
}
