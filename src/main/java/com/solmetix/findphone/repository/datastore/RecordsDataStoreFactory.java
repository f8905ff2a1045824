/*
 * Supplies RecordsDataStore instances for injection. Every get resolves the database provider and
 * constructs a new store, and newInstance does the same from a database already resolved.
 */
package com.solmetix.findphone.repository.datastore;

import com.solmetix.findphone.data.db.WhistleDatabase;

import javax.inject.Provider;

public final class RecordsDataStoreFactory implements Provider<RecordsDataStore> {
  private final Provider<WhistleDatabase> databaseProvider;

  public RecordsDataStoreFactory(Provider<WhistleDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
  }

  @Override
  public RecordsDataStore get() {
    return newInstance(databaseProvider.get());
  }

  public static RecordsDataStoreFactory create(Provider<WhistleDatabase> databaseProvider) {
    return new RecordsDataStoreFactory(databaseProvider);
  }

  public static RecordsDataStore newInstance(WhistleDatabase db) {
    return new RecordsDataStore(db);
  }
}
