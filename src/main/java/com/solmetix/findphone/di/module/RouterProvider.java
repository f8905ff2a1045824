package com.solmetix.findphone.di.module;

import dagger.internal.Preconditions;
import h.a.a.f_2;
import javax.inject.Provider;

/**
 * Asks the module on every get(); it caches nothing, so instance sharing depends on
 * CiceroneModule.getRouter.
 */
public final class RouterProvider implements Provider {
  private final CiceroneModule module;

  public RouterProvider(CiceroneModule module) {
    this.module = module;
  }

  public static RouterProvider create(CiceroneModule module) {
    return new RouterProvider(module);
  }

  public static f_2 provideRouter(CiceroneModule instance) {
    f_2 router = instance.getRouter();
    // A null router fails here, not later at first navigation.
    Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method");
    return router;
  }

  @Override
  public f_2 get() {
    return provideRouter(module);
  }
}
