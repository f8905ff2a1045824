/*
 * Wraps DatabaseModule.provideDatabase as a Provider whose get calls the module and fails on a
 * null database.
 */
package com.solmetix.findphone.di.module;

import com.solmetix.findphone.data.db.WhistleDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseProvider implements Provider {
  private final DatabaseModule databaseModule;

  public DatabaseProvider(DatabaseModule databaseModule) {
    this.databaseModule = databaseModule;
  }

  public static DatabaseProvider create(DatabaseModule databaseModule) {
    return new DatabaseProvider(databaseModule);
  }

  public static WhistleDatabase provideDatabase(DatabaseModule instance) {
    WhistleDatabase database = instance.provideDatabase();
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }

  @Override
  public WhistleDatabase get() {
    // No caching happens here: every get builds another WhistleDatabase through
    // DatabaseModule.provideDatabase.
    return provideDatabase(databaseModule);
  }
}
