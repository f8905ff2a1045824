/*
 * Implements profile storage over a Room database with three statements: an insertion adapter
 * mapping all fifteen ProfileEntity fields to columns, a shared UPDATE that writes one current
 * value across the whole table, and a SELECT whose cursor rows are mapped back into entities.
 * Writes run inside a transaction that is committed only after the statement returns, while the
 * read runs lazily when its Single is subscribed. Booleans travel as 1 and 0, the two music values
 * may be NULL, and the flashlightId field is stored under the column name flashId.
 */
package com.solmetix.findphone.data.db.profile;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ProfileDaoImpl implements ProfileDao {
  private final RoomDatabase database;

  /**
   * Shared by insert and insertAll; the column list in its createQuery fixes the parameter numbers
   * that bind uses.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Compiled once and reused; updateCurrent must acquire it and hand it back with release after
   * each use.
   */
  private final SharedSQLiteStatement updateCurrentStatement;

  public ProfileDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ProfileEntity>(database) {
      @Override
      public String createQuery() {
        // Parameter positions 1 to 15 follow this column list, so adding or reordering a column
        // means changing this string, every index in bind, and the cursor mapping in getAll
        // together.
        return "INSERT OR REPLACE INTO `profiles`(`id`,`name`,`current`,`flash`,`flashId`,`vibration`,`vibrationId`,`powersave`,`soundId`,`musicId`,`musicStartValue`,`musicEndValue`,`recordId`,`autoChangeVolume`,`volumeValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        stmt.bindLong(1, value.getId());
        // A null name is written as SQL NULL rather than passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFlash() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // The entity's flashlightId goes into the column named flashId, the same name getAll reads
        // back.
        stmt.bindLong(5, value.getFlashlightId());
        final int _tmp_2;
        _tmp_2 = value.isVibration() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, value.getVibrationId());
        final int _tmp_3;
        _tmp_3 = value.isPowerSave() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        stmt.bindLong(9, value.getSoundId());
        stmt.bindLong(10, value.getMusicId());
        // Start and end values are nullable Longs; null becomes SQL NULL, and getAll restores it
        // as null instead of a number.
        if (value.getMusicStartValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMusicStartValue());
        }
        if (value.getMusicEndValue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMusicEndValue());
        }
        stmt.bindLong(13, value.getRecordId());
        final int _tmp_4;
        _tmp_4 = value.isAutoChangeVolume() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        stmt.bindLong(15, value.getVolumeValue());
      }
    };
    this.updateCurrentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause: the bound value is written to the current column of every profile row,
        // so updateCurrent(false) clears the flag on all of them.
        final String _query = "UPDATE profiles SET current = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(List<ProfileEntity> profileEntities) {
    database.beginTransaction();
    try {
      // Returns one row id per input entity in the same order, all written in one transaction, so
      // a failure partway through keeps none of them.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(profileEntities);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(ProfileEntity entity) {
    database.beginTransaction();
    try {
      // With OR REPLACE, an entity whose id already exists replaces that row, and the returned
      // value is the row id.
      long _result = insertionAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<ProfileEntity>> getAll() {
    final String _sql = "SELECT * FROM profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ProfileEntity>>() {
      @Override
      public List<ProfileEntity> call() {
        // Column indexes are looked up by name once per query, so the mapping does not depend on
        // the table's column order; a missing column throws.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
          final int _cursorIndexOfFlash = _cursor.getColumnIndexOrThrow("flash");
          final int _cursorIndexOfFlashId = _cursor.getColumnIndexOrThrow("flashId");
          final int _cursorIndexOfVibration = _cursor.getColumnIndexOrThrow("vibration");
          final int _cursorIndexOfVibrationId = _cursor.getColumnIndexOrThrow("vibrationId");
          final int _cursorIndexOfPowerSave = _cursor.getColumnIndexOrThrow("powersave");
          final int _cursorIndexOfSoundId = _cursor.getColumnIndexOrThrow("soundId");
          final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
          final int _cursorIndexOfMusicStartValue = _cursor.getColumnIndexOrThrow("musicStartValue");
          final int _cursorIndexOfMusicEndValue = _cursor.getColumnIndexOrThrow("musicEndValue");
          final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("recordId");
          final int _cursorIndexOfAutoChangeVolume = _cursor.getColumnIndexOrThrow("autoChangeVolume");
          final int _cursorIndexOfVolumeValue = _cursor.getColumnIndexOrThrow("volumeValue");
          final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfileEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCurrent);
            _tmpCurrent = _tmp != 0;
            final boolean _tmpFlash;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFlash);
            _tmpFlash = _tmp_1 != 0;
            final long _tmpFlashlightId;
            _tmpFlashlightId = _cursor.getLong(_cursorIndexOfFlashId);
            final boolean _tmpVibration;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVibration);
            _tmpVibration = _tmp_2 != 0;
            final long _tmpVibrationId;
            _tmpVibrationId = _cursor.getLong(_cursorIndexOfVibrationId);
            final boolean _tmpPowerSave;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPowerSave);
            _tmpPowerSave = _tmp_3 != 0;
            final long _tmpSoundId;
            _tmpSoundId = _cursor.getLong(_cursorIndexOfSoundId);
            final long _tmpMusicId;
            _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
            final Long _tmpMusicStartValue;
            // The NULL check comes first so a missing start value stays null instead of being read
            // as a number.
            if (_cursor.isNull(_cursorIndexOfMusicStartValue)) {
              _tmpMusicStartValue = null;
            } else {
              _tmpMusicStartValue = _cursor.getLong(_cursorIndexOfMusicStartValue);
            }
            final Long _tmpMusicEndValue;
            if (_cursor.isNull(_cursorIndexOfMusicEndValue)) {
              _tmpMusicEndValue = null;
            } else {
              _tmpMusicEndValue = _cursor.getLong(_cursorIndexOfMusicEndValue);
            }
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            final boolean _tmpAutoChangeVolume;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoChangeVolume);
            _tmpAutoChangeVolume = _tmp_4 != 0;
            final int _tmpVolumeValue;
            _tmpVolumeValue = _cursor.getInt(_cursorIndexOfVolumeValue);
            // Arguments are passed by position in the constructor's parameter order; several
            // neighbours are longs or booleans, so swapping two would still compile.
            _item = new ProfileEntity(_tmpId,_tmpName,_tmpCurrent,_tmpFlash,_tmpFlashlightId,_tmpVibration,_tmpVibrationId,_tmpPowerSave,_tmpSoundId,_tmpMusicId,_tmpMusicStartValue,_tmpMusicEndValue,_tmpRecordId,_tmpAutoChangeVolume,_tmpVolumeValue);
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
  public void updateCurrent(boolean current) {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = updateCurrentStatement.acquire();
    database.beginTransaction();
    try {
      // The single placeholder sits at index 1; true binds 1 and false binds 0.
      int _argIndex = 1;
      final int _tmp;
      _tmp = current ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateCurrentStatement.release(_stmt);
    }
  }
}
