/*
 * Implements the music DAO over a Room database in the same shape as the flashlight DAO: a
 * reusable insertion adapter writes id and unlocked through INSERT OR REPLACE, and getAll reads
 * the music table through a cursor into entities. The insert runs inside a transaction that is
 * committed only if the adapter call returns normally.
 */
package com.solmetix.findphone.data.db.music;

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
public final class MusicDaoImpl implements MusicDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  public MusicDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MusicEntity>(database) {
      @Override
      public String createQuery() {
        // An existing id is replaced rather than rejected, so inserting the same id again
        // overwrites its unlocked value.
        return "INSERT OR REPLACE INTO `music`(`id`,`unlocked`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicEntity value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isUnlocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
  }

  @Override
  public Single<List<MusicEntity>> getAll() {
    final String _sql = "SELECT * FROM MUSIC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until subscription, and each new subscription calls the
    // callable again and emits one fresh list.
    return Single.fromCallable(new Callable<List<MusicEntity>>() {
      @Override
      public List<MusicEntity> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUnlocked = _cursor.getColumnIndexOrThrow("unlocked");
          final List<MusicEntity> _result = new ArrayList<MusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MusicEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsUnlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUnlocked);
            // Any non-zero stored value becomes true, matching the 1 or 0 written by bind.
            _tmpIsUnlocked = _tmp != 0;
            _item = new MusicEntity(_tmpId, _tmpIsUnlocked);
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

  @Override
  public long insert(MusicEntity musicEntity) {
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(musicEntity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even if the insert throws; when setTransactionSuccessful was not reached, ending the
      // transaction rolls it back.
      database.endTransaction();
    }
  }
}
