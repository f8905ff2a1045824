/*
 * Declares the single injection entry point for a MusicFragment instance.
 */
package com.solmetix.findphone.di.component;

import com.solmetix.findphone.binding.music.MusicFragment;

public interface LocationFragmentInjector {
  void inject(MusicFragment fragment);
}
