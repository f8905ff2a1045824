/*
 * Cicerone screen that supplies the fragment from ProfilesFragment.Companion.newInstance();
 * ProfileViewModel.navigateToFeedback opens it.
 */
package com.solmetix.findphone.navigation.screens;

import androidx.fragment.app.Fragment;

import com.solmetix.findphone.f.f.c.b.fragment.ProfilesFragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Screen of the settings feature.
 */
public final class SettingsScreen extends SupportAppScreen {
  @Override
  public Fragment getFragment() {
    return ProfilesFragment.Companion.newInstance();
  }
}
