package com.solmetix.findphone.navigation.screens;

import androidx.fragment.app.Fragment;

import com.solmetix.findphone.f.f.c.h.volumefragment.VolumeFragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Screen of the share feature.
 */
public final class ShareScreen extends SupportAppScreen {
  @Override
  public Fragment getFragment() {
    // Despite the class name, this opens the volume fragment, and each call makes a new instance.
    return VolumeFragment.COMPANION.newInstance();
  }
}
