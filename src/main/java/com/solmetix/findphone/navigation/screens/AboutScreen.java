/*
 * Cicerone screen whose getFragment, called when the router opens it, returns the fragment from
 * FlashlightFragment.FACTORY.newInstance().
 */
package com.solmetix.findphone.navigation.screens;

import androidx.fragment.app.Fragment;

import com.solmetix.findphone.flashlight.ui.FlashlightFragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Screen of the flashlight feature.
 */
public final class AboutScreen extends SupportAppScreen {
  @Override
  public Fragment getFragment() {
    return FlashlightFragment.FACTORY.newInstance();
  }
}
