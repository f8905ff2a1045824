// Stand-in for Cicerone 5 (not served), under the names the app uses; the navigation itself is done
// by the served Cicerone 7.
package ru.terrakok.cicerone;

public final class Cicerone<T extends Router> {
    private final T router;
    private final NavigatorHolder navigatorHolder;

    private Cicerone(T router) {
        this.router = router;
        com.github.terrakok.cicerone.Cicerone<com.github.terrakok.cicerone.Router> cicerone =
                com.github.terrakok.cicerone.Cicerone.create(router.delegate);
        this.navigatorHolder = new NavigatorHolder(cicerone.getNavigatorHolder());
    }

    public static Cicerone<Router> create() {
        return new Cicerone<>(new Router());
    }

    public T getRouter() {
        return router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return navigatorHolder;
    }
}
