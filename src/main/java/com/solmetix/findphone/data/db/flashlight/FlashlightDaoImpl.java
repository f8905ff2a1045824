/*
 * Implements the flashlight DAO over a Room database: a shared insertion adapter turns each entity
 * into an INSERT OR REPLACE row, and getAll maps cursor rows back into entities. Both insert
 * methods wrap the adapter call in a transaction that is marked successful only after the insert
 * returns, so an exception leaves endTransaction to roll it back. The read path prepares its query
 * up front and runs it later, when the returned Single is subscribed.
 */
package com.solmetix.findphone.data.db.flashlight;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FlashlightDaoImpl implements FlashlightDao {
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused by both insert methods; its column list fixes the
   * parameter positions that bind fills.
   */
  private final EntityInsertionAdapter insertionAdapter;

  public FlashlightDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FlashlightEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id already exists is overwritten instead of failing, so
        // inserting an existing id updates its unlocked flag.
        return "INSERT OR REPLACE INTO `flashlights`(`id`,`unlocked`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlashlightEntity value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // The boolean is stored as an integer: true binds 1 and false binds 0, and getAll reads
        // any non-zero value back as true.
        _tmp = value.isUnlocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
  }

  @Override
  public Long[] insertAll(List<FlashlightEntity> flashlightEntities) {
    database.beginTransaction();
    try {
      // Returns one row id per list element, in list order; an empty list yields an empty array.
      Long[] _result = insertionAdapter.insertAndReturnIdsArrayBox(flashlightEntities);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(FlashlightEntity flashlightEntity) {
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(flashlightEntity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<FlashlightEntity>> getAll() {
    // SQLite table names are case-insensitive, so FLASHLIGHTS reads the same flashlights table the
    // insert adapter writes.
    final String _sql = "SELECT * FROM FLASHLIGHTS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only when the Single is subscribed, and it emits a single list then
    // completes rather than watching the table.
    return Single.fromCallable(new Callable<List<FlashlightEntity>>() {
      @Override
      public List<FlashlightEntity> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUnlocked = _cursor.getColumnIndexOrThrow("unlocked");
          final List<FlashlightEntity> _result = new ArrayList<FlashlightEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FlashlightEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsUnlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUnlocked);
            _tmpIsUnlocked = _tmp != 0;
            _item = new FlashlightEntity(_tmpId, _tmpIsUnlocked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
