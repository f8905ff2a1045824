/*
 * Holds one Room database given at construction, with no way to replace it; a null db fails the
 * constructor's check.
 */
package com.ixsalor.basemvvmimpl.data;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class DatabaseHolder<M extends RoomDatabase> {
    private final M database;

    public DatabaseHolder(M db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        this.database = db;
    }

    public final M getDatabase() {
        return this.database;
    }
}
