/*
 * Declares the database as six abstract getters, one per DAO. A concrete subclass must supply each
 * one, and callers reach every table through these getters.
 */
package com.solmetix.findphone.data.db;

import androidx.room.RoomDatabase;
import com.solmetix.findphone.data.db.flashlight.FlashlightDao;
import com.solmetix.findphone.data.db.music.MusicDao;
import com.solmetix.findphone.data.db.profile.ProfileDao;
import com.solmetix.findphone.data.db.record.RecordDao;
import com.solmetix.findphone.data.db.sound.SoundDao;
import com.solmetix.findphone.data.db.vibration.VibrationDao;

public abstract class WhistleDatabase extends RoomDatabase {
    public abstract FlashlightDao getFlashlightDao();
    public abstract MusicDao getMusicDao();
    public abstract ProfileDao getProfileDao();
    public abstract RecordDao getRecordDao();
    public abstract SoundDao getSoundDao();
    public abstract VibrationDao getVibrationDao();
}
