/*
 * Adapts AppModule.provideContext to the javax.inject Provider interface. Both get and the static
 * provideContext call the module every time and reject a null Context before returning it.
 */
package com.solmetix.findphone.di.module;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationContextProvider implements Provider {
  private final AppModule appModule;

  public ApplicationContextProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  public static ApplicationContextProvider create(AppModule appModule) {
    return new ApplicationContextProvider(appModule);
  }

  public static Context provideContext(AppModule instance) {
    Context provided = instance.provideContext();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public Context get() {
    return ApplicationContextProvider.provideContext(appModule);
  }
}
