/*
 * Declares the single injection entry point for a RecordsFragment instance.
 */
package com.solmetix.findphone.di.component;

import com.solmetix.findphone.presentation.records.fragment.RecordsFragment;

public interface ContactsFragmentInjector {
  void inject(RecordsFragment baseViewModelFragment);
}
