/*
 * Cicerone screen that supplies the fragment from MenuFragment.Companion.newInstance() each time
 * the router opens it.
 */
package com.solmetix.findphone.navigation.screens;

import androidx.fragment.app.Fragment;

import com.solmetix.findphone.view.menu.MenuFragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Screen of the rate feature.
 */
public final class RateScreen extends SupportAppScreen {
  @Override
  public Fragment getFragment() {
    return MenuFragment.Companion.newInstance();
  }
}
