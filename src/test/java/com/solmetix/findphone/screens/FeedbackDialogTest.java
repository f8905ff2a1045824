/*
 * Drives the rating dialog that MainActivity shows as the fragment tagged "feedback_tag",
 * launching the activity with MainActivityTest.start. feedback idles the main looper for one
 * second so a posted dialog can appear, then returns its Dialog or null. rate calls the rating
 * bar's listener directly, as a user change would. One test follows a five-star rating to the
 * store page and a two-star rating to the feedback form, whose send hides the rate button on a
 * later start. The other checks that the dialog opens by itself once the whistleCounter pref is 2,
 * and only on that one start.
 */
package com.solmetix.findphone.screens;

import static com.solmetix.findphone.presentation.view.activity.view.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solmetix.findphone.presentation.view.activity.view.MainActivity;
import com.solmetix.whistleflashlight.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Dialog feedback(MainActivity activity) {
        // The one-second idle lets delayed main-looper posts show the fragment before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("feedback_tag");
        return fragment == null ? null : fragment.getDialog();
    }

    private static void rate(Dialog dialog, float stars) {
        RatingBar bar = dialog.findViewById(R.id.rating);
        // Calls the listener with fromUser true instead of using setRating, so the dialog reacts
        // as it would to a touch.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    @Test
    public void highRatingOffersTheStoreLowRatingTheFeedbackAndSendingHidesTheRateButton() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.rate).performClick();
        Dialog dialog = feedback(activity);
        rate(dialog, 5f);
        // Five stars must start an activity whose data is exactly the whistle_url string and show
        // the thanks view.
        assertEquals(app.getString(R.string.whistle_url), shadowOf(app).getNextStartedActivity().getData().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.thanks_container).getVisibility());
        dialog.dismiss();

        activity.findViewById(R.id.rate).performClick();
        dialog = feedback(activity);
        EditText text = dialog.findViewById(R.id.feedback);
        // The feedback text stays disabled until a low rating enables it, and the button then
        // reads send.
        assertTrue(!text.isEnabled());
        rate(dialog, 2f);
        assertTrue(text.isEnabled());
        assertEquals(app.getString(R.string.send), ((TextView) dialog.findViewById(R.id.button)).getText().toString());
        dialog.findViewById(R.id.button).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.thanks_container).getVisibility());

        // A freshly started activity hides the rate button, so sending feedback is remembered
        // across starts.
        assertEquals(View.INVISIBLE, start().findViewById(R.id.rate).getVisibility());
    }

    @Test
    public void afterTwoHandledWhistlesTheRateDialogOpensOnceByItself() throws Exception {
        assertNull(feedback(start()));
        // commit() writes synchronously, so the next start already sees whistleCounter at 2.
        app.getSharedPreferences(app.getString(R.string.prefs_name), 0).edit().putInt("whistleCounter", 2).commit();
        assertNotNull(feedback(start()));
        // The start after that must not open the dialog again.
        assertNull(feedback(start()));
    }
}
