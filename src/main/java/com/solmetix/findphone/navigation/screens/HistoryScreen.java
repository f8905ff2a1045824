/*
 * Cicerone screen that supplies the fragment returned by MusicFragment.Companion.create() each
 * time the router opens it.
 */
package com.solmetix.findphone.navigation.screens;

import androidx.fragment.app.Fragment;

import com.solmetix.findphone.binding.music.MusicFragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Screen of the history(music player) feature.
 */
public final class HistoryScreen extends SupportAppScreen {
  @Override
  public Fragment getFragment() {
    return MusicFragment.Companion.create();
  }
}
