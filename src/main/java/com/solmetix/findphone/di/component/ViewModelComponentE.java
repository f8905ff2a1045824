/*
 * Gives a RecordsFragment a RecordViewModel built from an UnlockedRecordsModule and a parent
 * AppComponent, both of which Builder requires. createViewModel passes the module and a factory to
 * UnlockedRecordsViewModelProvider. The factory holds the router plus new GetRecords and
 * UnlockRecord use cases, each constructed with the thread executor, the post-execution thread and
 * the repository. No instance is kept between injections, and a null AppComponent result throws
 * NullPointerException.
 */
package com.solmetix.findphone.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.di.module.UnlockedRecordsFactoryProvider;
import com.solmetix.findphone.di.module.UnlockedRecordsModule;
import com.solmetix.findphone.di.module.UnlockedRecordsViewModelProvider;
import com.solmetix.findphone.presentation.records.fragment.RecordsFragment;
import com.solmetix.findphone.viewmodel.record.RecordViewModel;
import com.solmetix.findphone.domain.usecase.GetRecords;
import com.solmetix.findphone.domain.usecase.UnlockRecord;
import com.ixsalor.basemvvmimpl.ui.fragment.FragmentViewModelInjector;

import dagger.internal.Preconditions;

public final class ViewModelComponentE implements ContactsFragmentInjector {
  private final UnlockedRecordsModule module;

  private final AppComponent appComponent;

  private ViewModelComponentE(UnlockedRecordsModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(final RecordsFragment fragment) {
    injectFragment(fragment);
  }

  private GetRecords createGetRecords() {
    return new GetRecords( Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private UnlockRecord createUnlockRecord() {
    return new UnlockRecord( Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private RecordViewModel createViewModel() {
    return UnlockedRecordsViewModelProvider.provideUnlockedRecordsViewModel(this.module, createViewModelFactory());
  }

  private ViewModelProvider.Factory createViewModelFactory() {
    // The router check comes first, then GetRecords, then UnlockRecord. So the executor, thread
    // and repository getters are each called twice per injection, and a null router stops before
    // any of them runs.
    return UnlockedRecordsFactoryProvider.provideUnlockedRecordsFactory(this.module, Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method"), createGetRecords(), createUnlockRecord());
  }

  private RecordsFragment injectFragment(RecordsFragment instance) {
    // Only the view model is set on the fragment; the returned value is the argument itself, and
    // inject discards it.
    FragmentViewModelInjector.injectViewModel(instance ,createViewModel());

    return instance;
  }

  public static final class Builder {
    private UnlockedRecordsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Requires both setters to have run and throws IllegalStateException naming the missing class
     * otherwise; the result is typed as ContactsFragmentInjector.
     */
    public ContactsFragmentInjector build() {
      Preconditions.checkBuilderRequirement(module, UnlockedRecordsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ViewModelComponentE(module, appComponent);
    }

    public Builder module(UnlockedRecordsModule module) {
      // Null is rejected here, so build() only has to detect a setter that was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
