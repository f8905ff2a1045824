// Stand-in for Cicerone 5's NavigatorHolder (not served): attaches the navigator to the served
// Cicerone 7 holder, which replays the commands buffered while none was attached.
package ru.terrakok.cicerone;

public final class NavigatorHolder {
    private final com.github.terrakok.cicerone.NavigatorHolder delegate;

    NavigatorHolder(com.github.terrakok.cicerone.NavigatorHolder delegate) {
        this.delegate = delegate;
    }

    public void setNavigator(Navigator navigator) {
        delegate.setNavigator(navigator);
    }

    public void removeNavigator() {
        delegate.removeNavigator();
    }
}
