/*
 * Declares the single injection entry point for a SoundsFragment instance.
 */
package com.solmetix.findphone.di.component;

import com.solmetix.findphone.sounds.view.SoundsFragment;

public interface AlarmFragmentInjector {
  void inject(SoundsFragment baseViewModelFragment);
}
