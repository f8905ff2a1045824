/*
 * Declares the data operations that use cases call; every method returns an RxJava Single, holding
 * lists for the reads and a Boolean for the saves and deleteEntity, whose meaning the
 * implementation decides.
 */
package com.solmetix.findphone.repository2;

import com.solmetix.findphone.data.db.flashlight.FlashlightEntity;
import com.solmetix.findphone.data.db.music.MusicEntity;
import com.solmetix.findphone.data.db.record.RecordEntity;
import com.solmetix.findphone.data.db.sound.SoundEntity;
import com.solmetix.findphone.data.db.vibration.VibrationEntity;
import com.solmetix.findphone.domain.Profile;

import io.reactivex.Single;

import java.util.List;

public interface DataRepository {

    Single<List<MusicEntity>> getDevices();

    Single<List<RecordEntity>> getDeviceGroups();

    /**
     * SaveProfileUseCase calls this and DeleteEntityUseCase calls deleteEntity, each passing on
     * the Single unchanged.
     */
    Single<Boolean> saveProfile(Profile profile);

    Single<Boolean> saveDevice(MusicEntity deviceEntity);

    Single<List<SoundEntity>> getRecords();

    Single<List<VibrationEntity>> getEntities();

    Single<Boolean> saveDeviceGroup(RecordEntity deviceGroup);

    Single<Boolean> saveRecord(SoundEntity soundEntity);

    Single<List<Profile>> getProfiles();

    Single<Boolean> deleteEntity(VibrationEntity entity);

    Single<List<FlashlightEntity>> getAlarms();

    Single<Boolean> saveAlarm(FlashlightEntity alarm);
}
