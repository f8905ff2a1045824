package com.solmetix.findphone.repository2;

import com.solmetix.findphone.data.db.flashlight.FlashlightEntity;
import com.solmetix.findphone.data.db.music.MusicEntity;
import com.solmetix.findphone.data.db.record.RecordEntity;
import com.solmetix.findphone.data.db.sound.SoundEntity;
import com.solmetix.findphone.data.db.vibration.VibrationEntity;
import com.solmetix.findphone.domain.Profile;

import e.a.b_2;

import java.util.List;

/**
 * Single data access point for the use cases; every call returns a deferred stream rather than a
 * direct value.
 */
public interface DataRepository {

    b_2<List<MusicEntity>> getDevices();

    b_2<List<RecordEntity>> getDeviceGroups();

    /**
     * Save and delete methods report their outcome as a Boolean emitted by the stream.
     */
    b_2<Boolean> saveProfile(Profile profile);

    b_2<Boolean> saveDevice(MusicEntity deviceEntity);

    b_2<List<SoundEntity>> getRecords();

    b_2<List<VibrationEntity>> getEntities();

    b_2<Boolean> saveDeviceGroup(RecordEntity deviceGroup);

    b_2<Boolean> saveRecord(SoundEntity soundEntity);

    b_2<List<Profile>> getProfiles();

    /**
     * Used by DeleteEntityUseCase, which passes only non-null entities.
     */
    b_2<Boolean> deleteEntity(VibrationEntity entity);

    b_2<List<FlashlightEntity>> getAlarms();

    b_2<Boolean> saveAlarm(FlashlightEntity alarm);
}
