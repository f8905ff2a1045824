/*
 * Declares the single injection entry point for a MenuFragment instance.
 */
package com.solmetix.findphone.di.component;

import com.solmetix.findphone.view.menu.MenuFragment;

public interface TrackingFragmentInjector {
  void inject(MenuFragment fragment);
}
