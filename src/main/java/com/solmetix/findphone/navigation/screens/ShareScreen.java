package com.solmetix.findphone.navigation.screens;

import androidx.fragment.app.Fragment;

import com.solmetix.findphone.presentation.features.main.share.ui.ShareFragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Screen of the share feature.
 */
public final class ShareScreen extends SupportAppScreen {
  @Override
  public Fragment getFragment() {
    // Opens the share fragment, and each call makes a new fragment instance.
    return ShareFragment.Companion.newInstance();
  }
}
