/*
 * Contract implemented by HistoryFragmentComponent, whose inject method fills a VolumeFragment's
 * view model.
 */
package com.solmetix.findphone.di.component;

import com.solmetix.findphone.f.f.c.h.volumefragment.VolumeFragment;

/**
 * Injects a VolumeFragment.
 */
public interface HistoryFragmentInjector {
  void inject(VolumeFragment baseViewModelFragment);
}
