/*
 * Acts as one repository facade over six data stores, turning each read into a store query and
 * each save into a store insert, all as RxJava Singles. Profiles are the only data that passes
 * through the mapper: reads convert stored entities to domain Profiles, and saves convert a domain
 * Profile back to an entity. Every other type is passed through as its database entity. Reads that
 * reach the profile, sound, vibration, flashlight and records stores may seed default rows the
 * first time they find the table empty; music reads do not.
 */
package com.solmetix.findphone.repository;

import androidx.annotation.NonNull;

import com.solmetix.findphone.common.mapper.profile.ProfileMapper;
import com.solmetix.findphone.repository.datastore.FlashlightDataStore;
import com.solmetix.findphone.repository.datastore.MusicDataStore;
import com.solmetix.findphone.repository.datastore.ProfileDataStore;
import com.solmetix.findphone.repository.datastore.RecordsDataStore;
import com.solmetix.findphone.repository.datastore.SoundDataStore;
import com.solmetix.findphone.repository.datastore.VibrationDataStore;
import com.solmetix.findphone.data.db.flashlight.FlashlightEntity;
import com.solmetix.findphone.data.db.music.MusicEntity;
import com.solmetix.findphone.data.db.profile.ProfileEntity;
import com.solmetix.findphone.data.db.record.RecordEntity;
import com.solmetix.findphone.data.db.sound.SoundEntity;
import com.solmetix.findphone.data.db.vibration.VibrationEntity;
import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.repository2.DataRepository;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Provides an implementation of the {@link DataRepository} interface for communicating to and from
 * data sources
 */
public final class DataRepositoryImpl implements DataRepository {

    /**
     * All stores and the mapper are fixed at construction and shared by every call, so the
     * repository keeps no state of its own beyond them.
     */
    private final ProfileDataStore profileDataStore;
    private final SoundDataStore soundDataStore;
    private final VibrationDataStore vibrationDataStore;
    private final FlashlightDataStore flashlightDataStore;
    private final MusicDataStore musicDataStore;
    private final RecordsDataStore recordsDataStore;
    private final ProfileMapper profileDataMapper;


    public DataRepositoryImpl(@NonNull ProfileDataStore profileDataStore,
                              @NonNull SoundDataStore soundDataStore,
                              @NonNull VibrationDataStore vibrationDataStore,
                              @NonNull FlashlightDataStore flashlightDataStore,
                              @NonNull MusicDataStore musicDataStore,
                              @NonNull RecordsDataStore recordsDataStore, @NonNull ProfileMapper profileDataMapper) {
        this.profileDataStore = profileDataStore;
        this.soundDataStore = soundDataStore;
        this.vibrationDataStore = vibrationDataStore;
        this.flashlightDataStore = flashlightDataStore;
        this.musicDataStore = musicDataStore;
        this.recordsDataStore = recordsDataStore;
        this.profileDataMapper = profileDataMapper;
    }

    /**
     * The mapping runs inside map, so it applies to each emission after the store has already
     * seeded default profiles into an empty table. An error from the store skips the mapper.
     */
    @NonNull
    @Override
    public Single<List<Profile>> getProfiles() {
        return profileDataStore.getAllProfiles()
                .map(new Function<List<ProfileEntity>, List<Profile>>() {
                    @Override
                    public List<Profile> apply(@NonNull List<ProfileEntity> it) {
                        return profileDataMapper.toProfileList(it);
                    }
                });
    }

    @NonNull
    @Override
    public Single<List<SoundEntity>> getRecords() {
        return soundDataStore.getAllSounds();
    }

    @NonNull
    @Override
    public Single<List<VibrationEntity>> getEntities() {
        return vibrationDataStore.getAllVibrations();
    }

    @NonNull
    @Override
    public Single<List<FlashlightEntity>> getAlarms() {
        return flashlightDataStore.getAllFlashlights();
    }

    /**
     * Unlike the other reads, the music store seeds nothing, so an empty table yields an empty
     * list.
     */
    @NonNull
    @Override
    public Single<List<MusicEntity>> getDevices() {
        return musicDataStore.getAllMusic();
    }

    @NonNull
    @Override
    public Single<List<RecordEntity>> getDeviceGroups() {
        return recordsDataStore.getAllRecords();
    }

    /**
     * toEntity runs as soon as this method is called, before anyone subscribes, while the insert
     * itself waits for subscription. A mapper failure therefore throws here rather than arriving
     * as a Single error.
     */
    @NonNull
    @Override
    public Single<Boolean> saveProfile(@NonNull Profile profile) {
        return profileDataStore.insertProfile(profileDataMapper.toEntity(profile));

    }

    @NonNull
    @Override
    public Single<Boolean> saveRecord(@NonNull SoundEntity soundEntity) {
        return soundDataStore.insertSound(soundEntity);
    }

    /**
     * Emits the store's insert result, which is true when the DAO returns a non-zero value for the
     * written row.
     */
    @NonNull
    @Override
    public Single<Boolean> deleteEntity(@NonNull VibrationEntity vibrationEntity) {
        return vibrationDataStore.insertVibration(vibrationEntity);
    }

    @Override
    public Single<Boolean> saveAlarm(@NonNull FlashlightEntity flashlight) {
        return flashlightDataStore.insertFlashlight(flashlight);
    }

    @Override
    public Single<Boolean> saveDevice(@NonNull MusicEntity musicEntity) {
        return musicDataStore.insertMusic(musicEntity);
    }

    @Override
    public Single<Boolean> saveDeviceGroup(@NonNull RecordEntity recordEntity) {
        return recordsDataStore.insertRecord(recordEntity);
    }
}
