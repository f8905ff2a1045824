/*
 * Cicerone screen that supplies the fragment from SoundsFragment.Factory.newInstance() each time
 * the router opens it.
 */
package com.solmetix.findphone.navigation.screens;

import androidx.fragment.app.Fragment;

import com.solmetix.findphone.sounds.view.SoundsFragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Screen of the home feature.
 */
public final class HomeScreen extends SupportAppScreen {
  @Override
  public Fragment getFragment() {
    return SoundsFragment.Factory.newInstance();
  }
}
