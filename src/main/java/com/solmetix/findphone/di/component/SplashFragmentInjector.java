/*
 * Declares the single injection entry point for a FlashlightFragment instance.
 */
package com.solmetix.findphone.di.component;

import com.solmetix.findphone.flashlight.ui.FlashlightFragment;

public interface SplashFragmentInjector {
  void inject(FlashlightFragment baseViewModelFragment);
}
