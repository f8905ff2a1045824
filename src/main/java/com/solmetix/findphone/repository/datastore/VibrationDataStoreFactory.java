/*
 * Supplies VibrationDataStore instances for injection, holding providers for the database and the
 * preference manager. Every get resolves both, database first, and builds a new store, so nothing
 * is cached here. create wraps the providers without resolving them, and newInstance builds
 * straight from resolved values.
 */
package com.solmetix.findphone.repository.datastore;

import com.solmetix.findphone.data.db.WhistleDatabase;
import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

import javax.inject.Provider;

public final class VibrationDataStoreFactory implements Provider<VibrationDataStore> {
  private final Provider<WhistleDatabase> databaseProvider;

  /**
   * Needed because the store reads a preference flag when it seeds default vibrations.
   */
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public VibrationDataStoreFactory(Provider<WhistleDatabase> databaseProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
        this.databaseProvider = databaseProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public VibrationDataStore get() {
    return newInstance(databaseProvider.get(), preferenceManagerProvider.get());
  }

  public static VibrationDataStoreFactory create(Provider<WhistleDatabase> databaseProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new VibrationDataStoreFactory(databaseProvider, preferenceManagerProvider);
  }

  public static VibrationDataStore newInstance(WhistleDatabase db,
      PreferenceManager preferenceManager) {
    return new VibrationDataStore(db, preferenceManager);
  }
}
