/*
 * Builds a six-table SQLite schema on top of Room's runtime. Five tables hold an integer id and an
 * unlock flag, and profiles holds an id plus fourteen settings columns. Room calls
 * createOpenHelper to get the SQLite helper, and that helper's delegate creates, drops, validates
 * and opens the schema. createInvalidationTracker supplies the table names watched for change
 * notifications. Each DAO getter builds its DAO on first use while holding this object's lock,
 * then caches it in a volatile field. clearAllTables empties every table in one transaction and
 * then compacts the file.
 */
package com.solmetix.findphone.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.solmetix.findphone.data.db.flashlight.FlashlightDao;
import com.solmetix.findphone.data.db.flashlight.FlashlightDaoImpl;
import com.solmetix.findphone.data.db.music.MusicDao;
import com.solmetix.findphone.data.db.music.MusicDaoImpl;
import com.solmetix.findphone.data.db.profile.ProfileDao;
import com.solmetix.findphone.data.db.profile.ProfileDaoImpl;
import com.solmetix.findphone.data.db.record.RecordDao;
import com.solmetix.findphone.data.db.record.RecordDaoImpl;
import com.solmetix.findphone.data.db.sound.SoundDao;
import com.solmetix.findphone.data.db.sound.SoundDaoImpl;
import com.solmetix.findphone.data.db.vibration.VibrationDao;
import com.solmetix.findphone.data.db.vibration.VibrationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class WhistleDatabase_Impl extends WhistleDatabase {
    /**
     * These six fields are null until the matching getter first runs. They are volatile so that a
     * thread reading a non-null reference in the unlocked fast path also sees a fully constructed
     * DAO, not a partly initialised one.
     */
    private volatile ProfileDao profileDao;

    private volatile SoundDao soundDao;

    private volatile VibrationDao vibrationDao;

    private volatile FlashlightDao flashlightDao;

    private volatile MusicDao musicDao;

    private volatile RecordDao recordDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists every table whose writes should notify observers. A table left out would change
        // without invalidating the queries that read it, so each name must match a CREATE TABLE
        // statement below.
        return new InvalidationTracker(this, "profiles", "effects", "vibration", "flashlights", "music", "records");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version. The two strings after the delegate
        // are the identity hash and a legacy hash, which Room checks against the value stored in
        // room_master_table when the file is opened.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only musicStartValue and musicEndValue are nullable, so an insert into profiles
                // must supply every other column. IF NOT EXISTS leaves an existing table untouched
                // instead of failing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `current` INTEGER NOT NULL, `flash` INTEGER NOT NULL, `flashId` INTEGER NOT NULL, `vibration` INTEGER NOT NULL, `vibrationId` INTEGER NOT NULL, `powersave` INTEGER NOT NULL, `soundId` INTEGER NOT NULL, `musicId` INTEGER NOT NULL, `musicStartValue` INTEGER, `musicEndValue` INTEGER, `recordId` INTEGER NOT NULL, `autoChangeVolume` INTEGER NOT NULL, `volumeValue` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The five remaining tables share one shape: an integer primary key plus a NOT
                // NULL flag. The records table calls its flag isUnlocked instead of unlocked.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `effects` (`id` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `vibration` (`id` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `flashlights` (`id` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `records` (`id` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table keeps a single row under a fixed id. That row's hash must
                // equal the first hash argument given to RoomOpenHelper, or the identity check on
                // later opens fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the row if it already exists, so running this again
                // cannot fail on a duplicate key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"173c1fdd939f2adfe7747c58278e24e8\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the six entity tables but not room_master_table. A following
                // createAllTables call can then rebuild the schema and rewrite the stored hash.
                _db.execSQL("DROP TABLE IF EXISTS `profiles`");
                _db.execSQL("DROP TABLE IF EXISTS `effects`");
                _db.execSQL("DROP TABLE IF EXISTS `vibration`");
                _db.execSQL("DROP TABLE IF EXISTS `flashlights`");
                _db.execSQL("DROP TABLE IF EXISTS `music`");
                _db.execSQL("DROP TABLE IF EXISTS `records`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds callbacks registered when the database was built, and it is
                // null when none were registered. Each callback gets onCreate only after the
                // tables above exist.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be assigned before internalInitInvalidationTracker sets up change
                // tracking on this connection. User callbacks run last, so any queries they make
                // already feed the tracker.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected description of each table and compares it with what
                // TableInfo.read finds in the migrated file. It throws IllegalStateException at
                // the first table that differs, and the message shows both descriptions. The
                // capacity of 15 matches the column count. Each Column takes a name, a declared
                // type, a not-null flag and a primary-key position, where 0 means not part of the
                // key; id at position 1 is the only key column.
                final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(15);
                _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsProfiles.put("current", new TableInfo.Column("current", "INTEGER", true, 0));
                _columnsProfiles.put("flash", new TableInfo.Column("flash", "INTEGER", true, 0));
                _columnsProfiles.put("flashId", new TableInfo.Column("flashId", "INTEGER", true, 0));
                _columnsProfiles.put("vibration", new TableInfo.Column("vibration", "INTEGER", true, 0));
                _columnsProfiles.put("vibrationId", new TableInfo.Column("vibrationId", "INTEGER", true, 0));
                _columnsProfiles.put("powersave", new TableInfo.Column("powersave", "INTEGER", true, 0));
                _columnsProfiles.put("soundId", new TableInfo.Column("soundId", "INTEGER", true, 0));
                _columnsProfiles.put("musicId", new TableInfo.Column("musicId", "INTEGER", true, 0));
                // Example: if a migration created musicStartValue as NOT NULL, it reads back with
                // notNull true. That differs from the false given here, so the equals check below
                // throws for profiles.
                _columnsProfiles.put("musicStartValue", new TableInfo.Column("musicStartValue", "INTEGER", false, 0));
                _columnsProfiles.put("musicEndValue", new TableInfo.Column("musicEndValue", "INTEGER", false, 0));
                _columnsProfiles.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 0));
                _columnsProfiles.put("autoChangeVolume", new TableInfo.Column("autoChangeVolume", "INTEGER", true, 0));
                _columnsProfiles.put("volumeValue", new TableInfo.Column("volumeValue", "INTEGER", true, 0));
                // Empty foreign-key and index sets mean the migrated table must have neither. An
                // index that a migration added on its own would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
                final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
                if (!_infoProfiles.equals(_existingProfiles)) {
                    throw new IllegalStateException("Migration didn't properly handle profiles(com.solmetix.findphone.data.db.profile.ProfileEntity).\n"
                            + " Expected:\n" + _infoProfiles + "\n"
                            + " Found:\n" + _existingProfiles);
                }
                // The same build, read and compare step repeats for each flag table. A change to
                // any entity's columns has to be mirrored both here and in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsEffects = new HashMap<String, TableInfo.Column>(2);
                _columnsEffects.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsEffects.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEffects = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEffects = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEffects = new TableInfo("effects", _columnsEffects, _foreignKeysEffects, _indicesEffects);
                final TableInfo _existingEffects = TableInfo.read(_db, "effects");
                if (!_infoEffects.equals(_existingEffects)) {
                    // As this message states, the effects table is validated as SoundEntity's
                    // table.
                    throw new IllegalStateException("Migration didn't properly handle effects(com.solmetix.findphone.data.db.sound.SoundEntity).\n"
                            + " Expected:\n" + _infoEffects + "\n"
                            + " Found:\n" + _existingEffects);
                }
                final HashMap<String, TableInfo.Column> _columnsVibration = new HashMap<String, TableInfo.Column>(2);
                _columnsVibration.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsVibration.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVibration = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVibration = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVibration = new TableInfo("vibration", _columnsVibration, _foreignKeysVibration, _indicesVibration);
                final TableInfo _existingVibration = TableInfo.read(_db, "vibration");
                if (!_infoVibration.equals(_existingVibration)) {
                    throw new IllegalStateException("Migration didn't properly handle vibration(com.solmetix.findphone.data.db.vibration.VibrationEntity).\n"
                            + " Expected:\n" + _infoVibration + "\n"
                            + " Found:\n" + _existingVibration);
                }
                final HashMap<String, TableInfo.Column> _columnsFlashlights = new HashMap<String, TableInfo.Column>(2);
                _columnsFlashlights.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFlashlights.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFlashlights = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFlashlights = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFlashlights = new TableInfo("flashlights", _columnsFlashlights, _foreignKeysFlashlights, _indicesFlashlights);
                final TableInfo _existingFlashlights = TableInfo.read(_db, "flashlights");
                if (!_infoFlashlights.equals(_existingFlashlights)) {
                    throw new IllegalStateException("Migration didn't properly handle flashlights(com.solmetix.findphone.data.db.flashlight.FlashlightEntity).\n"
                            + " Expected:\n" + _infoFlashlights + "\n"
                            + " Found:\n" + _existingFlashlights);
                }
                final HashMap<String, TableInfo.Column> _columnsMusic = new HashMap<String, TableInfo.Column>(2);
                _columnsMusic.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMusic.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMusic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMusic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMusic = new TableInfo("music", _columnsMusic, _foreignKeysMusic, _indicesMusic);
                final TableInfo _existingMusic = TableInfo.read(_db, "music");
                if (!_infoMusic.equals(_existingMusic)) {
                    throw new IllegalStateException("Migration didn't properly handle music(com.solmetix.findphone.data.db.music.MusicEntity).\n"
                            + " Expected:\n" + _infoMusic + "\n"
                            + " Found:\n" + _existingMusic);
                }
                final HashMap<String, TableInfo.Column> _columnsRecords = new HashMap<String, TableInfo.Column>(2);
                _columnsRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                // The records table is checked for isUnlocked, not unlocked. Renaming the column
                // in only one of createAllTables or this check breaks validation.
                _columnsRecords.put("isUnlocked", new TableInfo.Column("isUnlocked", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecords = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecords = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecords = new TableInfo("records", _columnsRecords, _foreignKeysRecords, _indicesRecords);
                final TableInfo _existingRecords = TableInfo.read(_db, "records");
                if (!_infoRecords.equals(_existingRecords)) {
                    throw new IllegalStateException("Migration didn't properly handle records(com.solmetix.findphone.data.db.records.RecordEntity).\n"
                            + " Expected:\n" + _infoRecords + "\n"
                            + " Found:\n" + _existingRecords);
                }
            }
        }, "173c1fdd939f2adfe7747c58278e24e8", "ff9b3dd1f2e1a6f3b49884afa7ec8639");
        // config.name becomes the database file name. The factory taken from config decides which
        // SQLite helper implementation wraps _openCallback. Because of that, every create, open
        // and migration event reaches the delegate above.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqBuilder.name(config.name);
        _sqBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqConfig = _sqBuilder.build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless the database was built to allow main-thread
        // queries. The deletes and the VACUUM below can block for a while.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The six deletes share one transaction. Either every table ends up empty, or, if a
            // statement throws, endTransaction rolls them all back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `profiles`");
            _db.execSQL("DELETE FROM `effects`");
            _db.execSQL("DELETE FROM `vibration`");
            _db.execSQL("DELETE FROM `flashlights`");
            _db.execSQL("DELETE FROM `music`");
            _db.execSQL("DELETE FROM `records`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even when a delete throws, and any exception propagates after
            // it. It ends the transaction, then runs a full WAL checkpoint so the deletions reach
            // the main database file; in a database not in WAL mode the checkpoint does nothing.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If clearAllTables runs within an outer
            // transaction, the rows are still deleted but the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public FlashlightDao getFlashlightDao() {
        // Double-checked locking. After the first call, the unlocked read returns the cached DAO.
        // The second null check under the lock keeps two threads that both saw null from building
        // two instances.
        if (flashlightDao != null) {
            return flashlightDao;
        } else {
            synchronized(this) {
                if(flashlightDao == null) {
                    flashlightDao = new FlashlightDaoImpl(this);
                }
                // Returning inside the lock hands back whichever instance was stored first,
                // whether this thread built it or another one did.
                return flashlightDao;
            }
        }
    }

    @Override
    public MusicDao getMusicDao() {
        // Follows the same lazy pattern, with its own field. The lock is this database object,
        // which all six getters share, so concurrent first calls to different getters briefly wait
        // on each other.
        if (musicDao != null) {
            return musicDao;
        } else {
            synchronized(this) {
                if(musicDao == null) {
                    // Each DAO implementation is handed this database instance, so every DAO works
                    // against the same open helper and invalidation tracker.
                    musicDao = new MusicDaoImpl(this);
                }
                return musicDao;
            }
        }
    }

    @Override
    public ProfileDao getProfileDao() {
        // Follows the same pattern for the profiles DAO. Once the field is set, later calls never
        // take the lock.
        if (profileDao != null) {
            return profileDao;
        } else {
            synchronized(this) {
                if(profileDao == null) {
                    profileDao = new ProfileDaoImpl(this);
                }
                return profileDao;
            }
        }
    }

    @Override
    public RecordDao getRecordDao() {
        // Follows the same pattern for the DAO of the records table.
        if (recordDao != null) {
            return recordDao;
        } else {
            synchronized(this) {
                if(recordDao == null) {
                    recordDao = new RecordDaoImpl(this);
                }
                return recordDao;
            }
        }
    }

    @Override
    public SoundDao getSoundDao() {
        // Follows the same pattern for the sound DAO.
        if (soundDao != null) {
            return soundDao;
        } else {
            synchronized(this) {
                if(soundDao == null) {
                    soundDao = new SoundDaoImpl(this);
                }
                return soundDao;
            }
        }
    }

    @Override
    public VibrationDao getVibrationDao() {
        // Follows the same pattern; the last of the six getters.
        if (vibrationDao != null) {
            return vibrationDao;
        } else {
            synchronized(this) {
                if(vibrationDao == null) {
                    vibrationDao = new VibrationDaoImpl(this);
                }
                return vibrationDao;
            }
        }
    }
}
