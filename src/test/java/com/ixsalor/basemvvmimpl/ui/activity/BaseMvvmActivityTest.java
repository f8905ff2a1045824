/*
 * Robolectric tests on MainActivity started through MainActivityTest.start. One test covers the
 * inflated layout and messages: messages pushed into the view model's text and action channels
 * with null listeners still reach a snackbar. The other checks that back first leaves the profile
 * list and only then finishes the activity.
 */
package com.ixsalor.basemvvmimpl.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsalor.basemvvmimpl.ui.viewmodel.BaseViewModel;
import com.solmetix.findphone.presentation.view.activity.view.MainActivity;
import com.solmetix.findphone.presentation.view.activity.view.MainActivityTest;
import com.solmetix.whistleflashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseMvvmActivityTest {

    @Test
    public void layoutGetsCompatWidgetsAndMessagesWithoutListenerShow() throws Exception {
        MainActivity activity = MainActivityTest.start();
        assertTrue(activity.findViewById(R.id.back) instanceof AppCompatTextView);

        // Both messages carry an action label but no listener; showing them must not fail on the
        // null.
        activity.getViewModel().getTextMessage().setValue(new BaseViewModel.TextMessage("Failed", "Retry", null));
        activity.getViewModel().getActionMessage().setValue(new BaseViewModel.TextMessage("Saved", "Undo", null));
        // Runs pending main-looper work so the snackbar is in the view tree before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // A snackbar_action view proves a message with an action label was displayed despite its
        // null listener.
        assertTrue(activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
    }

    @Test
    public void backFromTheProfilesEmptiesTheContainerThenClosesTheActivity() throws Exception {
        MainActivity activity = MainActivityTest.start();
        // The first back press empties the container instead of closing the activity; only the
        // second press finishes it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainActivityTest.current(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
