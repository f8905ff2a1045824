// Stand-in for Cicerone 5's SupportAppNavigator (not served): the served Cicerone 7 AppNavigator,
// with the Cicerone 5 hooks the app overrides.
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.github.terrakok.cicerone.androidx.AppNavigator;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Command;

public class SupportAppNavigator extends AppNavigator implements Navigator {
    private Command current;

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        super(activity, containerId);
    }

    @Override
    protected final void applyCommand(com.github.terrakok.cicerone.Command command) {
        applyCommand(new Command(command));
    }

    protected void applyCommand(Command command) {
        current = command;
        super.applyCommand(command.getCommand());
    }

    @Override
    protected final void setupFragmentTransaction(FragmentScreen screen, FragmentTransaction transaction,
            Fragment currentFragment, Fragment nextFragment) {
        setupFragmentTransaction(current, currentFragment, nextFragment, transaction);
    }

    /**
     * The Command here wraps a Cicerone 7 command, unlike Cicerone 5, where the command is itself
     * a Forward or Replace, so instanceof checks on it behave differently.
     */
    protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment,
            FragmentTransaction fragmentTransaction) {
    }
}
