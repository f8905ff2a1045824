package com.solmetix.findphone.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.repository2.DataRepository;
import com.solmetix.findphone.domain.usecase.DeleteEntityUseCase;
import com.solmetix.findphone.domain.usecase.GetVibrations;
import com.solmetix.findphone.di.module.VibrationFactoryProvider;
import com.solmetix.findphone.di.module.VibrationModule;
import com.solmetix.findphone.di.module.VibrationViewModelProvider;
import com.solmetix.findphone.vibration.ui.VibrationListFragment;
import com.solmetix.findphone.vibration.unlock.UnlockVibrationViewModel;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.ui.fragment.FragmentViewModelInjector;

import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

/**
 * Per-fragment injector for VibrationListFragment; pulls shared objects from the AppComponent and
 * builds a fresh factory and use cases on every inject call.
 */
public final class SoundsFragmentComponent implements SoundsFragmentInjector {
  private final AppComponent appComponent;

  private final VibrationModule soundsModule;

  private SoundsFragmentComponent(VibrationModule soundsModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.soundsModule = soundsModuleParam;
  }

  /**
   * build() fails unless both setSoundsModule and setAppComponent were called with non-null
   * values.
   */
  public static SoundsFragmentComponentBuilder builder() {
    return new SoundsFragmentComponentBuilder();
  }

  /**
   * Every call builds a new GetVibrations; nothing here caches it, so each injection gets its own
   * instance.
   */
  private GetVibrations createGetUnlockedSoundUseCase() {
    ThreadExecutor threadExecutorResult = appComponent.getThreadExecutor();
    // The AppComponent methods are declared non-null, so a null here throws at injection time
    // instead of later inside the use case.
    Preconditions.checkNotNull(threadExecutorResult, "Cannot return null from a non-@Nullable component method");
    ThreadExecutor p1 = threadExecutorResult;
    PostExecutionThread postExecutionThreadResult = appComponent.getPostExecutionThread();
    Preconditions.checkNotNull(postExecutionThreadResult, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread p2 = postExecutionThreadResult;
    DataRepository dataRepositoryResult = appComponent.getRepository();
    Preconditions.checkNotNull(dataRepositoryResult, "Cannot return null from a non-@Nullable component method");
    DataRepository p3 = dataRepositoryResult;
    return new GetVibrations(p1, p2, p3);
  }

  /**
   * Returns a DeleteEntityUseCase despite the method name; it gets the same executor, thread and
   * repository as GetVibrations.
   */
  private DeleteEntityUseCase createInsertUnlockedSoundUseCase() {
    ThreadExecutor threadExecutorResult = appComponent.getThreadExecutor();
    Preconditions.checkNotNull(threadExecutorResult, "Cannot return null from a non-@Nullable component method");
    ThreadExecutor p1 = threadExecutorResult;
    PostExecutionThread postExecutionThreadResult = appComponent.getPostExecutionThread();
    Preconditions.checkNotNull(postExecutionThreadResult, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread p2 = postExecutionThreadResult;
    DataRepository dataRepositoryResult = appComponent.getRepository();
    Preconditions.checkNotNull(dataRepositoryResult, "Cannot return null from a non-@Nullable component method");
    DataRepository p3 = dataRepositoryResult;
    return new DeleteEntityUseCase(p1, p2, p3);
  }

  /**
   * The module resolves the view model through the fragment's ViewModelProvider, so the factory
   * built here is only used if no view model is stored yet.
   */
  private UnlockVibrationViewModel createPresenter() {
    return VibrationViewModelProvider.provideViewModel(soundsModule, createViewModelFactory());
  }

  private ViewModelProvider.Factory createViewModelFactory() {
    VibrationModule soundsModuleParam = soundsModule;
    Router routerResult = appComponent.getRouter();
    Preconditions.checkNotNull(routerResult, "Cannot return null from a non-@Nullable component method");
    Router p2 = routerResult;
    // Argument order matters: module, router, then the GetVibrations and DeleteEntityUseCase use
    // cases.
    return VibrationFactoryProvider.provideFactory(soundsModuleParam, p2, createGetUnlockedSoundUseCase(), createInsertUnlockedSoundUseCase());
  }

  /**
   * The fragment must already be attached to the module's owner for the view model lookup to
   * succeed.
   */
  private VibrationListFragment injectFragment(VibrationListFragment instance) {
    FragmentViewModelInjector.injectViewModel(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(VibrationListFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Both fields start null; each setter rejects null, and build checks that each one was set.
   */
  public static final class SoundsFragmentComponentBuilder {
    private VibrationModule soundsModule;

    private AppComponent appComponent;

    private SoundsFragmentComponentBuilder() {
    }

    public SoundsFragmentComponentBuilder setAppComponent(
        AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public SoundsFragmentInjector build() {
      Preconditions.checkBuilderRequirement(soundsModule, VibrationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SoundsFragmentComponent(soundsModule, appComponent);
    }

    public SoundsFragmentComponentBuilder setSoundsModule(VibrationModule soundsModule) {
      Preconditions.checkNotNull(soundsModule);
      this.soundsModule = soundsModule;
      return this;
    }
  }
}
