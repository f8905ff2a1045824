/*
 * View model that saves profiles through SaveProfileUseCase and navigates with the Cicerone
 * router; the use case is released through dispose when the view model is cleared.
 */
package com.solmetix.findphone.profile.viewmodel;

import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.domain.usecase.SaveProfileUseCase;
import com.solmetix.findphone.presentation.base.BaseViewModel;
import com.solmetix.findphone.navigation.screens.SettingsScreen;
import com.ixsalor.basemvvmimpl.domain.interactor.DefaultObserver;

import ru.terrakok.cicerone.Router;

public final class ProfileViewModel extends BaseViewModel {
  private final Router router;

  private final SaveProfileUseCase updateProfileUseCase;

  public ProfileViewModel(Router router, SaveProfileUseCase updateProfileUseCase) {
    this.router = router;
    this.updateProfileUseCase = updateProfileUseCase;
  }

  @Override
  protected void onCleared() {
    updateProfileUseCase.dispose();
  }

  /**
   * Navigates to the settings screen.
   */
  public final void navigateToFeedback() {
    // The target is SettingsScreen, whose fragment comes from ProfilesFragment, not from a
    // feedback screen.
    router.navigateTo(new SettingsScreen());
  }

  /**
   * Update profile to persistence data source.
   *
   * @param profile that's need update.
   */
  public final void updateProfile(Profile profile) {
    // Each call gets a fresh UpdateCallback, which overrides nothing, so the Boolean result is
    // handled only as DefaultObserver does.
    updateProfileUseCase.execute(new UpdateCallback(), new SaveProfileUseCase.ProfileParams(profile));
  }

  private final class UpdateCallback extends DefaultObserver<Boolean> {
    UpdateCallback() {
      super();
    }
  }
}
