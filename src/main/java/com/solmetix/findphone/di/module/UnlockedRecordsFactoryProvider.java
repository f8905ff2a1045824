/*
 * Static helper that asks an UnlockedRecordsModule for the records ViewModelProvider.Factory and
 * fails if the module returns null. Each call makes a new UnlockedRecordsViewModelFactory through
 * the module.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.domain.usecase.GetRecords;
import com.solmetix.findphone.domain.usecase.UnlockRecord;

import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

public final class UnlockedRecordsFactoryProvider {
  public static ViewModelProvider.Factory provideUnlockedRecordsFactory(UnlockedRecordsModule instance,
      Router router, GetRecords getUnlockedRecordsUseCase,
      UnlockRecord insertUnlockedRecordUseCase) {
    ViewModelProvider.Factory factory = instance.provideUnlockedRecordsFactory(router, getUnlockedRecordsUseCase, insertUnlockedRecordUseCase);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
