package com.solmetix.findphone.di.module;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * A Dagger module that provides navigation dependencies from cicerone.
 * <p>
 * Cicerone provides:
 * - router.
 * - navigator holder.
 *
 *
 * @constructor [cicerone]-[Cicerone] instance dependency.
 */
public final class CiceroneModule {
  /**
   * Holds the navigation for all application screens.
   */
  private final Cicerone<Router> cicerone;

  /**
   * The router and navigator holder both come from this one instance, so commands sent to the
   * router reach whichever navigator is attached to the holder.
   */
  public CiceroneModule(Cicerone<Router> cicerone) {
    this.cicerone = cicerone;
  }

  /**
   * Builds a fresh Cicerone, so two modules made this way do not share navigation.
   */
  public CiceroneModule() {
    this(Cicerone.create());
  }

  /**
   * Reserved for routing navigation.
   *
   * @return cicerone's router instance.
   */
  public final Router getRouter() {
    return cicerone.getRouter();
  }

  /**
   * Returns the holder to which the navigator is attached.
   *
   * @return cicerone's navigator holder.
   */
  public final NavigatorHolder getNavigatorHolder() {
    return cicerone.getNavigatorHolder();
  }
}
