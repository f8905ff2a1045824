package com.solmetix.findphone.profile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solmetix.findphone.domain.Profile;

/**
 * A view model that holds last state of selected profile.
 */
public final class ProfileStateViewModel extends ViewModel {
  /**
   * Holds the last selected profile.
   */
  private final MutableLiveData<Profile> profileData;

  /**
   * Represents holder that contains the latest selected profile.
   *
   */
  public final LiveData<Profile> getProfile() {
    // Exposed read-only, so only set profile can change the value.
    return profileData;
  }

  /**
   * Sets profile in live data and propagate it when an item is set.
   *
   * @param profile that's need update.
   */
  public final void setProfile(Profile profile) {
    // Uses set value, so it must be called on the main thread; observers receive the new profile,
    // null included.
    profileData.setValue(profile);
  }

  public ProfileStateViewModel() {
    // Starts with no value, so observers get nothing until the first profile is set.
    profileData = new MutableLiveData<Profile>();
  }
}
