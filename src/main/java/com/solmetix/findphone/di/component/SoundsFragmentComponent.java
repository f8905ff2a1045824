/*
 * Builds and injects the view model of a VibrationListFragment from a VibrationModule and an
 * AppComponent. On each inject call, it pulls the thread executor, post-execution thread and
 * repository from the AppComponent to build a GetVibrations and a DeleteEntityUseCase. It then
 * pulls the router and passes all four, with the module, to VibrationFactoryProvider for a
 * ViewModelProvider.Factory. VibrationViewModelProvider turns that factory into an
 * UnlockVibrationViewModel, which FragmentViewModelInjector stores in the fragment. No dependency
 * is cached, so each inject call asks the AppComponent again and builds fresh use cases.
 */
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

public final class SoundsFragmentComponent implements SoundsFragmentInjector {
  /**
   * Source of the executor, UI thread, repository and router; set once in the constructor and
   * never replaced.
   */
  private final AppComponent appComponent;

  /**
   * Handed to both VibrationFactoryProvider and VibrationViewModelProvider, so the factory and the
   * model share one module.
   */
  private final VibrationModule vibrationModule;

  private SoundsFragmentComponent(VibrationModule vibrationModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.vibrationModule = vibrationModuleParam;
  }

  /**
   * build() fails unless both setVibrationModule and setAppComponent were called with non-null
   * values.
   */
  public static SoundsFragmentComponentBuilder builder() {
    return new SoundsFragmentComponentBuilder();
  }

  private GetVibrations createGetVibrations() {
    // Each lookup is null-checked before the next one, so the first null dependency stops
    // construction and no GetVibrations is returned.
    ThreadExecutor threadExecutorResult = appComponent.getThreadExecutor();
    Preconditions.checkNotNull(threadExecutorResult, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThreadResult = appComponent.getPostExecutionThread();
    Preconditions.checkNotNull(postExecutionThreadResult, "Cannot return null from a non-@Nullable component method");
    DataRepository dataRepositoryResult = appComponent.getRepository();
    Preconditions.checkNotNull(dataRepositoryResult, "Cannot return null from a non-@Nullable component method");
    return new GetVibrations(threadExecutorResult, postExecutionThreadResult, dataRepositoryResult);
  }

  /**
   * Gets the same executor, thread and repository as GetVibrations.
   */
  private DeleteEntityUseCase createDeleteEntityUseCase() {
    ThreadExecutor threadExecutorResult = appComponent.getThreadExecutor();
    Preconditions.checkNotNull(threadExecutorResult, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThreadResult = appComponent.getPostExecutionThread();
    Preconditions.checkNotNull(postExecutionThreadResult, "Cannot return null from a non-@Nullable component method");
    DataRepository dataRepositoryResult = appComponent.getRepository();
    Preconditions.checkNotNull(dataRepositoryResult, "Cannot return null from a non-@Nullable component method");
    // The two use cases are separate objects even though they take the same three dependencies,
    // because each create method builds its own.
    return new DeleteEntityUseCase(threadExecutorResult, postExecutionThreadResult, dataRepositoryResult);
  }

  private UnlockVibrationViewModel createViewModel() {
    // createViewModelFactory is evaluated first as the argument, so every AppComponent lookup
    // happens before VibrationViewModelProvider runs.
    return VibrationViewModelProvider.provideViewModel(vibrationModule, createViewModelFactory());
  }

  private ViewModelProvider.Factory createViewModelFactory() {
    Router routerResult = appComponent.getRouter();
    Preconditions.checkNotNull(routerResult, "Cannot return null from a non-@Nullable component method");
    // The router is fetched and checked before either use case is built, and the arguments are
    // evaluated left to right, so a null router fails before any use case exists, and
    // GetVibrations is built before DeleteEntityUseCase.
    return VibrationFactoryProvider.provideFactory(vibrationModule, routerResult, createGetVibrations(), createDeleteEntityUseCase());
  }

  private VibrationListFragment injectFragment(VibrationListFragment instance) {
    // Returns the same instance it received; inject discards it.
    FragmentViewModelInjector.injectViewModel(instance, createViewModel());
    return instance;
  }

  @Override
  public void inject(VibrationListFragment fragment) {
    injectFragment(fragment);
  }

  public static final class SoundsFragmentComponentBuilder {
    private VibrationModule vibrationModule;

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
      // The module is checked before the AppComponent, so when both are missing the error names
      // VibrationModule.
      Preconditions.checkBuilderRequirement(vibrationModule, VibrationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SoundsFragmentComponent(vibrationModule, appComponent);
    }

    /**
     * Calling a setter again replaces the earlier value, and the order of setter calls does not
     * matter.
     */
    public SoundsFragmentComponentBuilder setVibrationModule(VibrationModule vibrationModule) {
      Preconditions.checkNotNull(vibrationModule);
      this.vibrationModule = vibrationModule;
      return this;
    }
  }
}
