/*
 * Creates MusicDataStore instances for injection, resolving the database provider on each get and
 * building a new store each time. newInstance does the same from a concrete database.
 */
package com.solmetix.findphone.repository.datastore;

import com.solmetix.findphone.data.db.WhistleDatabase;

import javax.inject.Provider;

public final class MusicDataStoreFactory implements Provider<MusicDataStore> {
  private final Provider<WhistleDatabase> databaseProvider;

  public MusicDataStoreFactory(Provider<WhistleDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
  }

  @Override
  public MusicDataStore get() {
    return newInstance(databaseProvider.get());
  }

  public static MusicDataStoreFactory create(Provider<WhistleDatabase> databaseProvider) {
    return new MusicDataStoreFactory(databaseProvider);
  }

  public static MusicDataStore newInstance(WhistleDatabase db) {
    return new MusicDataStore(db);
  }
}
