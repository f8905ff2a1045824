package com.solmetix.findphone.repository.datastore;

import com.solmetix.findphone.data.db.WhistleDatabase;
import com.solmetix.findphone.utils.PrefsHelper;
import com.ixsalor.basemvvmimpl.presentation.utils.PreferencesManager;

import javax.inject.Provider;

/**
 * Resolves three providers on every get() and returns a new SoundDataStore each time.
 */
public final class SoundDataStoreFactory implements Provider<SoundDataStore> {
  private final Provider<WhistleDatabase> databaseProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  public SoundDataStoreFactory(Provider<WhistleDatabase> databaseProvider,
      Provider<PreferencesManager> preferenceManagerProvider, Provider<PrefsHelper> prefsHelperProvider) {
        this.databaseProvider = databaseProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.prefsHelperProvider = prefsHelperProvider;
  }

  @Override
  public SoundDataStore get() {
    // The PrefsHelper is resolved and passed along as well, because the constructor takes it.
    return newInstance(databaseProvider.get(), preferenceManagerProvider.get(), prefsHelperProvider.get());
  }

  /**
   * Parameter order must match newInstance and the constructor.
   */
  public static SoundDataStoreFactory create(Provider<WhistleDatabase> databaseProvider,
      Provider<PreferencesManager> preferenceManagerProvider, Provider<PrefsHelper> prefsHelperProvider) {
    return new SoundDataStoreFactory(databaseProvider, preferenceManagerProvider, prefsHelperProvider);
  }

  public static SoundDataStore newInstance(WhistleDatabase db,
      PreferencesManager preferenceManager, PrefsHelper prefsHelper) {
    return new SoundDataStore(db, preferenceManager, prefsHelper);
  }
}
