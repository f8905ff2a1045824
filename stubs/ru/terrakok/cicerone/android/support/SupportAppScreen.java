// Stand-in for Cicerone 5's SupportAppScreen (not served): a served Cicerone 7 fragment screen
// whose fragment comes from getFragment().
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public abstract class SupportAppScreen implements FragmentScreen {
    public abstract Fragment getFragment();

    @Override
    public Fragment createFragment(FragmentFactory factory) {
        return getFragment();
    }

    @Override
    public boolean getClearContainer() {
        return true;
    }

    @Override
    public String getScreenKey() {
        return getClass().getName();
    }
}
