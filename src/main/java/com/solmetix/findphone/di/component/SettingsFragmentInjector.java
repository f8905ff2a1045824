/*
 * Declares the single injection entry point for a ProfilesFragment instance.
 */
package com.solmetix.findphone.di.component;

import com.solmetix.findphone.f.f.c.b.fragment.ProfilesFragment;

public interface SettingsFragmentInjector {
  void inject(ProfilesFragment fragment);
}
