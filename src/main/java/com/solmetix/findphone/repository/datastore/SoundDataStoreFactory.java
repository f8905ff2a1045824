/*
 * Provides SoundDataStore instances for injection from three providers: database, preference
 * manager and a prefs helper. Each get resolves all three in that order and constructs a new
 * store. create only wraps the providers, and newInstance builds from values already resolved.
 */
package com.solmetix.findphone.repository.datastore;

import com.solmetix.findphone.data.db.WhistleDatabase;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

import javax.inject.Provider;

public final class SoundDataStoreFactory implements Provider<SoundDataStore> {
  private final Provider<WhistleDatabase> databaseProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Resolved on every get along with the other two, and passed as the store's third constructor
   * argument.
   */
  private final Provider<PrefsHelper> prefsHelperProvider;

  public SoundDataStoreFactory(Provider<WhistleDatabase> databaseProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<PrefsHelper> prefsHelperProvider) {
        this.databaseProvider = databaseProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.prefsHelperProvider = prefsHelperProvider;
  }

  @Override
  public SoundDataStore get() {
    return newInstance(databaseProvider.get(), preferenceManagerProvider.get(), prefsHelperProvider.get());
  }

  public static SoundDataStoreFactory create(Provider<WhistleDatabase> databaseProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<PrefsHelper> prefsHelperProvider) {
    return new SoundDataStoreFactory(databaseProvider, preferenceManagerProvider, prefsHelperProvider);
  }

  public static SoundDataStore newInstance(WhistleDatabase db,
      PreferenceManager preferenceManager, PrefsHelper prefsHelper) {
    return new SoundDataStore(db, preferenceManager, prefsHelper);
  }
}
