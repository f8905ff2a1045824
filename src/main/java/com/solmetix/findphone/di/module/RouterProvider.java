/*
 * Supplies the Router held by a CiceroneModule. It calls getRouter on every get and rejects a null
 * router before returning it.
 */
package com.solmetix.findphone.di.module;

import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;
import javax.inject.Provider;

public final class RouterProvider implements Provider {
  private final CiceroneModule module;

  public RouterProvider(CiceroneModule module) {
    this.module = module;
  }

  public static RouterProvider create(CiceroneModule module) {
    return new RouterProvider(module);
  }

  public static Router provideRouter(CiceroneModule instance) {
    Router router = instance.getRouter();
    Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method");
    return router;
  }

  @Override
  public Router get() {
    return provideRouter(module);
  }
}
