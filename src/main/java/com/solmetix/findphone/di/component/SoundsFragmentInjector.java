/*
 * Contract implemented by SoundsFragmentComponent, whose inject method fills a
 * VibrationListFragment's view model.
 */
package com.solmetix.findphone.di.component;

import com.solmetix.findphone.vibration.ui.VibrationListFragment;

public interface SoundsFragmentInjector {
  void inject(VibrationListFragment fragment);
}
