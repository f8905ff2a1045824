/*
 * Creates the RecordViewModel for one fragment. provideUnlockedRecordsFactory packs a router and
 * two record use cases into UnlockedRecordsViewModelFactory. provideUnlockedRecordsViewModel
 * passes that factory to ViewModelProviders, scoped to the stored fragment. Because the fragment's
 * store keeps one model per class, the factory is used only when no RecordViewModel exists yet for
 * that fragment.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.solmetix.findphone.domain.usecase.GetRecords;
import com.solmetix.findphone.domain.usecase.UnlockRecord;
import com.solmetix.findphone.viewmodel.record.RecordViewModel;
import com.ixsalor.basemvvmimpl.ui.fragment.BaseFragment;

import ru.terrakok.cicerone.Router;

public final class UnlockedRecordsModule {
  private final BaseFragment fragment;

  public UnlockedRecordsModule(BaseFragment fragment) {
    this.fragment = fragment;
  }

  public final RecordViewModel provideUnlockedRecordsViewModel(ViewModelProvider.Factory factory) {
    ViewModel viewModel = ViewModelProviders.of(fragment, factory).get(RecordViewModel.class);
    // get already returns RecordViewModel; the cast only narrows the static type.
    return (RecordViewModel) viewModel;
  }

  public final ViewModelProvider.Factory provideUnlockedRecordsFactory(Router router,
      GetRecords getUnlockedRecordsUseCase, UnlockRecord insertUnlockedRecordUseCase) {
    return new UnlockedRecordsViewModelFactory(router, getUnlockedRecordsUseCase, insertUnlockedRecordUseCase);
  }

  public static final class UnlockedRecordsViewModelFactory implements ViewModelProvider.Factory {
    private final Router router;

    private final GetRecords getUnlockedRecordsUseCase;

    private final UnlockRecord insertUnlockedRecordUseCase;

    public UnlockedRecordsViewModelFactory(Router router,
        GetRecords getUnlockedRecordsUseCase,
        UnlockRecord insertUnlockedRecordUseCase) {
      this.router = router;
      this.getUnlockedRecordsUseCase = getUnlockedRecordsUseCase;
      this.insertUnlockedRecordUseCase = insertUnlockedRecordUseCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // Only an exact class match is accepted; subclasses and other ViewModel classes reach the
      // exception.
      if (RecordViewModel.class.equals(modelClass)) {
        return (T) new RecordViewModel(router, getUnlockedRecordsUseCase, insertUnlockedRecordUseCase);
      }
      // Reached for any requested class other than RecordViewModel, such as SoundsViewModel.
      throw new IllegalArgumentException("Unknown class title");
    }
  }
}
