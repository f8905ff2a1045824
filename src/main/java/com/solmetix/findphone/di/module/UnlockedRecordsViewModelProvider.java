/*
 * Static helper that obtains the fragment-scoped RecordViewModel from an UnlockedRecordsModule
 * with the given factory, failing if the module yields null.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.viewmodel.record.RecordViewModel;

import dagger.internal.Preconditions;

public final class UnlockedRecordsViewModelProvider {
  public static RecordViewModel provideUnlockedRecordsViewModel(UnlockedRecordsModule instance,
      ViewModelProvider.Factory factory) {
    RecordViewModel viewModel = instance.provideUnlockedRecordsViewModel(factory);
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
