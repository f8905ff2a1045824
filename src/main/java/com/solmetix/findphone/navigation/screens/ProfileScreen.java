/*
 * Cicerone screen that supplies the fragment from VibrationListFragment.FACTORY.newInstance() each
 * time the router opens it.
 */
package com.solmetix.findphone.navigation.screens;

import androidx.fragment.app.Fragment;

import com.solmetix.findphone.vibration.ui.VibrationListFragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Screen of the profile feature.
 */
public final class ProfileScreen extends SupportAppScreen {
  @Override
  public Fragment getFragment() {
    return VibrationListFragment.FACTORY.newInstance();
  }
}
