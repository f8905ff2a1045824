package com.ixsalor.basemvvmimpl.data;

import b.o.e_2;

import g.r.b.d_2;

/**
 * Base for classes that wrap one database instance; a null database is rejected at construction.
 */
public abstract class DatabaseHolder<M extends e_2> {
    private final M database;

    public DatabaseHolder(M db) {
        d_2.g(db, "db");
        this.database = db;
    }

    public final M getDatabase() {
        return this.database;
    }
}
