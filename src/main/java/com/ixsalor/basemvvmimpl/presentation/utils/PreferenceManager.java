/*
 * Wraps one SharedPreferences instance chosen once in build. Reads return the caller's default
 * when a key is absent. Each put opens its own editor and calls apply, which updates the in-memory
 * values at once and writes to disk in the background. A get right after a put in the same process
 * therefore sees the new value.
 */
package com.ixsalor.basemvvmimpl.presentation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store over SharedPreferences: the app's default file, or the file the builder names.
 */
public final class PreferenceManager {
    private final SharedPreferences preferences;

    private PreferenceManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Returns defaultValue only when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // One editor per put, so consecutive puts are applied one by one rather than batched.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static final class Builder {
        /**
         * All three start unset: null context, null name and useDefault false, so a builder given
         * only a context yields the default file.
         */
        private Context context;
        private String name;
        private boolean useDefault;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * True reads and writes the app's default file; false the file set by setName (the default
         * file when no name is set).
         */
        public Builder setUseDefault(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        /**
         * The context must be set before build, because both branches call into it.
         */
        public PreferenceManager build() {
            if (useDefault || name == null) {
                return new PreferenceManager(android.preference.PreferenceManager.getDefaultSharedPreferences(context));
            }
            // MODE_PRIVATE keeps the named file readable and writable only by this app.
            return new PreferenceManager(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }
}
