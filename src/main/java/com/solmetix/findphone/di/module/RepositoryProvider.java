/*
 * Exposes a DataRepositoryImpl obtained from another Provider as the DataRepository interface,
 * routing it through AppModule.provideDataRepository.
 */
package com.solmetix.findphone.di.module;

import com.solmetix.findphone.repository.DataRepositoryImpl;
import com.solmetix.findphone.repository2.DataRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryProvider implements Provider {
  private final AppModule appModule;

  private final Provider<DataRepositoryImpl> dataRepositoryProvider;

  public RepositoryProvider(AppModule appModule,
      Provider<DataRepositoryImpl> dataRepositoryProvider) {
    this.appModule = appModule;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static RepositoryProvider create(AppModule appModule,
      Provider<DataRepositoryImpl> dataRepositoryProvider) {
    return new RepositoryProvider(appModule, dataRepositoryProvider);
  }

  public static DataRepository provideRepository(AppModule appModule,
      DataRepositoryImpl dataRepository) {
    // The module hands back the same instance it is given.
    appModule.provideDataRepository(dataRepository);
    // The check is on the argument, and the module's return value is ignored, so a null from
    // dataRepositoryProvider fails here.
    Preconditions.checkNotNull(dataRepository, "Cannot return null from a non-@Nullable @Provides method");
    return dataRepository;
  }

  @Override
  public DataRepository get() {
    // The implementation provider is asked on every get, so whether callers share one repository
    // depends on what dataRepositoryProvider returns.
    return provideRepository(appModule, dataRepositoryProvider.get());
  }
}
