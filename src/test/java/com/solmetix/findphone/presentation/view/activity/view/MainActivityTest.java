/*
 * Robolectric tests on MainActivity, plus helpers that other tests reuse. start builds the
 * activity and waits until a ProfilesFragment fills the container and its list adapter holds five
 * items; waitFor polls any condition. One test follows the policy dialog until it is accepted and
 * checks that a second launch skips it. The other opens each menu entry and returns with back,
 * then unlocks the premium entry through a rewarded ad before opening the torch screen.
 */
package com.solmetix.findphone.presentation.view.activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.solmetix.findphone.f.f.c.b.fragment.ProfilesFragment;
import com.solmetix.findphone.f.f.c.h.volumefragment.VolumeFragment;
import com.solmetix.findphone.flashlight.ui.FlashlightFragment;
import com.solmetix.findphone.sounds.view.SoundsFragment;
import com.solmetix.findphone.vibration.ui.VibrationListFragment;
import com.solmetix.findphone.view.menu.MenuFragment;
import com.solmetix.whistleflashlight.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Runs the main looper until the condition holds; the database answers on its own threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds, each sleeping 10 ms of real time and then idling 10 ms of looper time,
        // about four seconds in all. Sleeping gives other threads time to post, and idling runs
        // what they posted.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked once more after the loop, so a condition that never held fails the test instead
        // of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    public static Fragment current(MainActivity activity) {
        // Null when the container holds no fragment, which BaseMvvmActivityTest checks after the
        // first back press.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the adapter to report exactly five items, not just for the fragment, so
        // callers start with the list loaded.
        waitFor(() -> current(activity) instanceof ProfilesFragment
                && ((RecyclerView) activity.findViewById(R.id.profile_list)).getAdapter().getItemCount() == 5);
        return activity;
    }

    @Test
    public void appStartsOnTheProfilesWithThePolicyDialogUntilItIsAccepted() throws Exception {
        MainActivity activity = start();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("policy_tag") != null);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("policy_tag")).getDialog();
        assertTrue(dialog.isShowing());
        // Tapping accept while the checkbox is unticked leaves the dialog showing; it closes only
        // after the box is ticked.
        dialog.findViewById(R.id.accept).performClick();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.findViewById(R.id.accept).performClick();
        // Lets the dismissal posted by the accept tap run before the dialog state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // A second launch in the same test, after acceptance, must not add the policy fragment
        // even after a further second of looper time.
        MainActivity again = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("policy_tag"));
    }

    @Test
    public void menuOpensEachScreenAndBackReturns() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.menu).performClick();
        waitFor(() -> current(activity) instanceof MenuFragment);
        // entries[i] opens screens[i], so both arrays must keep the same length and order.
        int[] entries = {R.id.sound, R.id.vibration, R.id.volume};
        Class<?>[] screens = {SoundsFragment.class, VibrationListFragment.class, VolumeFragment.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // Copied into a local because the lambda cannot capture the changing loop index i.
            Class<?> screen = screens[i];
            waitFor(() -> screen.isInstance(current(activity)));
            activity.findViewById(R.id.back).performClick();
            waitFor(() -> current(activity) instanceof MenuFragment);
        }
        // The first premium tap leads to a rewarded ad rather than the screen. finishShownAd(true)
        // must succeed, and only then does the second tap reach FlashlightFragment.
        activity.findViewById(R.id.premium).performClick();
        assertTrue(RewardedAd.finishShownAd(true));
        activity.findViewById(R.id.premium).performClick();
        waitFor(() -> current(activity) instanceof FlashlightFragment);
        activity.findViewById(R.id.back).performClick();
        waitFor(() -> current(activity) instanceof MenuFragment);
    }
}
