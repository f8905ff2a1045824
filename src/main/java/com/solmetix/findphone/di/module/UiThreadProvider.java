/*
 * Exposes the MainPostExecutionThread from another Provider as the PostExecutionThread interface,
 * passing it through AppModule.provideUiThread.
 */
package com.solmetix.findphone.di.module;

import com.solmetix.findphone.threading.MainPostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UiThreadProvider implements Provider {
  private final AppModule appModule;

  private final Provider<MainPostExecutionThread> uiThreadProvider;

  public UiThreadProvider(AppModule appModule,
      Provider<MainPostExecutionThread> uiThreadProvider) {
    this.appModule = appModule;
    this.uiThreadProvider = uiThreadProvider;
  }

  public static UiThreadProvider create(AppModule appModule,
      Provider<MainPostExecutionThread> uiThreadProvider) {
    return new UiThreadProvider(appModule, uiThreadProvider);
  }

  public static PostExecutionThread provideUiThreadExecutor(AppModule appModule,
      MainPostExecutionThread uiThread) {
    // The module hands back the same instance it is given.
    appModule.provideUiThread(uiThread);
    // Checks the incoming instance, because the module's return value is discarded; a null from
    // uiThreadProvider fails here.
    Preconditions.checkNotNull(uiThread, "Cannot return null from a non-@Nullable @Provides method");
    return uiThread;
  }

  @Override
  public PostExecutionThread get() {
    // uiThreadProvider is asked on every get, so whether the same thread object comes back depends
    // on that provider.
    return provideUiThreadExecutor(appModule, uiThreadProvider.get());
  }
}
