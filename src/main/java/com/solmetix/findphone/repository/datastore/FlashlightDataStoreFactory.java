/*
 * Supplies FlashlightDataStore instances for injection. get resolves the database provider and
 * builds a new store on every call, while newInstance builds one from a database already in hand.
 */
package com.solmetix.findphone.repository.datastore;

import com.solmetix.findphone.data.db.WhistleDatabase;

import javax.inject.Provider;

public final class FlashlightDataStoreFactory implements Provider<FlashlightDataStore> {
  private final Provider<WhistleDatabase> databaseProvider;

  public FlashlightDataStoreFactory(Provider<WhistleDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
  }

  @Override
  public FlashlightDataStore get() {
    return newInstance(databaseProvider.get());
  }

  public static FlashlightDataStoreFactory create(Provider<WhistleDatabase> databaseProvider) {
    return new FlashlightDataStoreFactory(databaseProvider);
  }

  public static FlashlightDataStore newInstance(WhistleDatabase db) {
    return new FlashlightDataStore(db);
  }
}
