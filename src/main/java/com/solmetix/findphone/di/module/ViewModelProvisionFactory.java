/*
 * Static provision helper that gets the main menu view model from a SettingsModule and rejects a
 * null result.
 */
package com.solmetix.findphone.di.module;

import androidx.lifecycle.ViewModelProvider;

import com.solmetix.findphone.viewmodel.menu.MainMenuViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger's provision of the main menu view model from {@link SettingsModule}.
 */
public final class ViewModelProvisionFactory {
  public static MainMenuViewModel provideViewModel(SettingsModule instance,
      ViewModelProvider.Factory factory) {
    // A null from createViewModel makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.createViewModel(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
