/*
 * Cicerone screen that supplies the fragment from RecordsFragment.Companion.newInstance() each
 * time the router opens it.
 */
package com.solmetix.findphone.navigation.screens;

import androidx.fragment.app.Fragment;

import com.solmetix.findphone.presentation.records.fragment.RecordsFragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Screen of the guide feature.
 */
public final class GuideScreen extends SupportAppScreen {
  @Override
  public Fragment getFragment() {
    return RecordsFragment.Companion.newInstance();
  }
}
