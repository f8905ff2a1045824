/*
 * Opens the Room database named whistle-db against the Context the module was constructed with.
 */
package com.solmetix.findphone.di.module;

import android.content.Context;

import androidx.room.Room;

import com.solmetix.findphone.data.db.WhistleDatabase;

public final class DatabaseModule {
  private final Context context;

  public DatabaseModule(Context context) {
    this.context = context;
  }

  public final WhistleDatabase provideDatabase() {
    // Each call runs the Room builder again and returns a new database object; nothing here reuses
    // an earlier one.
    WhistleDatabase database = Room.databaseBuilder(context, WhistleDatabase.class, "whistle-db").build();
    return database;
  }
}
