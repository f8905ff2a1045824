/*
 * Builds ProfileDataStore instances for injection. Each get resolves the database provider and
 * returns a new store, and newInstance builds one from a database the caller already holds.
 */
package com.solmetix.findphone.repository.datastore;

import com.solmetix.findphone.data.db.WhistleDatabase;

import javax.inject.Provider;

public final class ProfileDataStoreFactory implements Provider<ProfileDataStore> {
  private final Provider<WhistleDatabase> databaseProvider;

  public ProfileDataStoreFactory(Provider<WhistleDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfileDataStore get() {
    return newInstance(databaseProvider.get());
  }

  public static ProfileDataStoreFactory create(Provider<WhistleDatabase> databaseProvider) {
    return new ProfileDataStoreFactory(databaseProvider);
  }

  public static ProfileDataStore newInstance(WhistleDatabase db) {
    return new ProfileDataStore(db);
  }
}
