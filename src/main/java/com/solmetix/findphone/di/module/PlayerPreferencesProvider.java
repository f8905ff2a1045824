/*
 * Supplies the PreferenceManager for AppModule's named player store. Its Context comes from a
 * second Provider rather than from the module directly.
 */
package com.solmetix.findphone.di.module;

import android.content.Context;

import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlayerPreferencesProvider implements Provider {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public PlayerPreferencesProvider(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  public static PlayerPreferencesProvider create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new PlayerPreferencesProvider(appModule, contextProvider);
  }

  public static PreferenceManager providePlayerPreferences(AppModule appModule, Context context) {
    PreferenceManager preferences = appModule.providePlayerPreferences(context);
    // A null from the module stops here instead of reaching the class being injected.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }

  @Override
  public PreferenceManager get() {
    // contextProvider is queried on every get, and the module runs a fresh builder each time, so
    // nothing is reused between calls here.
    return providePlayerPreferences(appModule, contextProvider.get());
  }
}
