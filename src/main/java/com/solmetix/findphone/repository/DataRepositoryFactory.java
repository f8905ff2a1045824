/*
 * Builds DataRepositoryImpl instances for dependency injection by holding one javax.inject
 * Provider per constructor argument of the repository. The get method pulls a value from every
 * provider and hands them to newInstance, which calls the repository constructor with the same
 * seven arguments in the same order. create builds the factory from providers, while newInstance
 * skips providers entirely when the caller already has concrete stores and a mapper. Argument
 * order is the same throughout: profile, sound, vibration, flashlight, music, records, then the
 * profile mapper.
 */
package com.solmetix.findphone.repository;

import com.solmetix.findphone.common.mapper.profile.ProfileMapper;
import com.solmetix.findphone.repository.datastore.FlashlightDataStore;
import com.solmetix.findphone.repository.datastore.MusicDataStore;
import com.solmetix.findphone.repository.datastore.ProfileDataStore;
import com.solmetix.findphone.repository.datastore.RecordsDataStore;
import com.solmetix.findphone.repository.datastore.SoundDataStore;
import com.solmetix.findphone.repository.datastore.VibrationDataStore;

import javax.inject.Provider;

public final class DataRepositoryFactory implements Provider {
  /**
   * The seven provider fields are read only in get. Nothing is resolved in the constructor, so no
   * store or mapper is obtained until a repository is requested.
   */
  private final Provider<ProfileDataStore> profileDataStoreProvider;

  private final Provider<SoundDataStore> soundDataStoreProvider;

  private final Provider<VibrationDataStore> vibrationDataStoreProvider;

  private final Provider<FlashlightDataStore> flashlightDataStoreProvider;

  private final Provider<MusicDataStore> musicDataStoreProvider;

  private final Provider<RecordsDataStore> recordsDataStoreProvider;

  private final Provider<ProfileMapper> profileDataMapperProvider;

  public DataRepositoryFactory(
      Provider<ProfileDataStore> profileDataStoreProvider,
      Provider<SoundDataStore> soundDataStoreProvider,
      Provider<VibrationDataStore> vibrationDataStoreProvider,
      Provider<FlashlightDataStore> flashlightDataStoreProvider,
      Provider<MusicDataStore> musicDataStoreProvider,
      Provider<RecordsDataStore> recordsDataStoreProvider,
      Provider<ProfileMapper> profileDataMapperProvider) {
    this.profileDataStoreProvider = profileDataStoreProvider;
    this.soundDataStoreProvider = soundDataStoreProvider;
    this.vibrationDataStoreProvider = vibrationDataStoreProvider;
    this.flashlightDataStoreProvider = flashlightDataStoreProvider;
    this.musicDataStoreProvider = musicDataStoreProvider;
    this.recordsDataStoreProvider = recordsDataStoreProvider;
    this.profileDataMapperProvider = profileDataMapperProvider;
  }

  /**
   * Each call resolves all seven providers in field order and builds a new repository. Whether the
   * stores inside it are shared between repositories depends on what those providers return.
   */
  @Override
  public DataRepositoryImpl get() {
    return newInstance(
        profileDataStoreProvider.get(),
        soundDataStoreProvider.get(),
        vibrationDataStoreProvider.get(),
        flashlightDataStoreProvider.get(),
        musicDataStoreProvider.get(),
        recordsDataStoreProvider.get(),
        profileDataMapperProvider.get());
  }

  /**
   * Equivalent to the constructor: it only keeps the providers and resolves none of them.
   */
  public static DataRepositoryFactory create(
      Provider<ProfileDataStore> profileDataStoreProvider,
      Provider<SoundDataStore> soundDataStoreProvider,
      Provider<VibrationDataStore> vibrationDataStoreProvider,
      Provider<FlashlightDataStore> flashlightDataStoreProvider,
      Provider<MusicDataStore> musicDataStoreProvider,
      Provider<RecordsDataStore> recordsDataStoreProvider,
      Provider<ProfileMapper> profileDataMapperProvider) {
    return new DataRepositoryFactory(
        profileDataStoreProvider,
        soundDataStoreProvider,
        vibrationDataStoreProvider,
        flashlightDataStoreProvider,
        musicDataStoreProvider,
        recordsDataStoreProvider,
        profileDataMapperProvider);
  }

  /**
   * Builds a repository directly from already-resolved dependencies. get funnels through here, so
   * both paths construct the repository the same way.
   */
  public static DataRepositoryImpl newInstance(
      ProfileDataStore profileDataStore,
      SoundDataStore soundDataStore,
      VibrationDataStore vibrationDataStore,
      FlashlightDataStore flashlightDataStore,
      MusicDataStore musicDataStore,
      RecordsDataStore recordsDataStore,
      ProfileMapper profileDataMapper) {
    return new DataRepositoryImpl(
        profileDataStore,
        soundDataStore,
        vibrationDataStore,
        flashlightDataStore,
        musicDataStore,
        recordsDataStore,
        profileDataMapper);
  }
}
