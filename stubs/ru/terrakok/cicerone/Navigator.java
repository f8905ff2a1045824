// Stand-in for Cicerone 5's Navigator (not served): the served Cicerone 7 navigator interface.
package ru.terrakok.cicerone;

public interface Navigator extends com.github.terrakok.cicerone.Navigator {
}
