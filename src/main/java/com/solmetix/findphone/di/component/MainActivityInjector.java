/*
 * Declares the single injection entry point for a MainActivity instance.
 */
package com.solmetix.findphone.di.component;

import com.solmetix.findphone.presentation.view.activity.view.MainActivity;

public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
