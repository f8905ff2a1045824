/*
 * Dagger Provider that hands out the Cicerone navigator holder of one CiceroneModule and rejects a
 * null result.
 */
package com.solmetix.findphone.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigatorHolderFactory implements Provider<NavigatorHolder> {
  private final CiceroneModule module;

  public NavigatorHolderFactory(CiceroneModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    // Each call asks the module again; CiceroneModule keeps a single Cicerone, so every call reads
    // that one instance's holder.
    return provideNavigatorHolder(module);
  }

  public static NavigatorHolderFactory create(CiceroneModule module) {
    return new NavigatorHolderFactory(module);
  }

  public static NavigatorHolder provideNavigatorHolder(CiceroneModule instance) {
    // Throws a NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.getNavigatorHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
