package com.solmetix.findphone.di.component;

import com.solmetix.findphone.presentation.view.fragment.home.view.HomeFragment;

/**
 * Injects a HomeFragment.
 */
public interface HistoryFragmentInjector {
  void inject(HomeFragment baseViewModelFragment);
}
