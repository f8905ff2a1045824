// Stand-in for Cicerone 5's Router (not served): hands the commands to the served Cicerone 7 router.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

public class Router {
    final com.github.terrakok.cicerone.Router delegate = new com.github.terrakok.cicerone.Router();

    public void navigateTo(SupportAppScreen screen) {
        delegate.navigateTo(screen);
    }

    public void exit() {
        delegate.exit();
    }
}
