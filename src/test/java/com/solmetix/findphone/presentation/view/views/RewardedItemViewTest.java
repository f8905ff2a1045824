/*
 * Robolectric tests on the rewarded item views. A locked CheckableRewardedItemView hands its click
 * to a callback that counts the tap and shows a RewardedAd. The ad outcome, forced with
 * finishShownAd, decides whether the view unlocks and hides its ad_image view, and the close
 * callback fires once either way. A further test checks that a locked RewardedCheckableImageView
 * still asks for an ad after its state listener is cleared. It also checks that a
 * CheckableImageView with checkUpdateOnChange false carries a colour filter.
 */
package com.solmetix.findphone.presentation.view.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.solmetix.findphone.presentation.view.views.checkableImageView.CheckableImageView;
import com.solmetix.findphone.presentation.view.views.checkableImageView.RewardedCheckableImageView;
import com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView;
import com.solmetix.whistleflashlight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedItemViewTest {
    private CheckableRewardedItemView view;
    /**
     * adsShown counts taps that reached the click callback and closes counts reward-close calls.
     * Both start at zero for every test, because JUnit creates a new instance per test method.
     */
    private int adsShown;
    private int closes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Wrapped in AppTheme so the attributes the view resolves from its theme are present
        // during construction.
        view = new CheckableRewardedItemView(new ContextThemeWrapper(activity, R.style.AppTheme),
                Robolectric.buildAttributeSet().build());
        RewardedAd ad = new RewardedAd(activity, "unit");
        // The view passes its own callback in here, and the ad is shown with it; this is how the
        // ad's outcome gets back to the view.
        view.setClickCallback(callback -> {
            adsShown++;
            ad.show(activity, callback);
        });
        view.setRewardCloseCallback(() -> closes++);
    }

    @Test
    public void tapWhileLockedAsksForAnAdAndAnEarnedRewardUnlocks() {
        assertFalse(view.isUnlocked());
        // The tap only requests the ad; the view stays locked until the ad is finished.
        view.performClick();
        assertEquals(1, adsShown);
        assertFalse(view.isUnlocked());
        assertTrue(RewardedAd.finishShownAd(true));
        // An earned reward unlocks the view and makes ad_image INVISIBLE, which keeps its space in
        // the layout unlike GONE.
        assertTrue(view.isUnlocked());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_image).getVisibility());
        assertEquals(1, closes);
    }

    @Test
    public void lockedImageKeepsItsAdWhenTheStateListenerIsClearedAndATintWhenItCannotUncheck() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedCheckableImageView image = new RewardedCheckableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lockedImage, "@drawable/torch_locked")
                .addAttribute(R.attr.unlockedImage, "@drawable/torch").build());
        // This callback counts the tap but never shows an ad, so the image stays locked
        // throughout.
        image.setClickCallback(callback -> adsShown++);
        // Clearing the state listener must not stop a locked tap from reaching the click callback.
        image.setOnStateChangedListener(null);
        image.performClick();
        assertEquals(1, adsShown);

        CheckableImageView fixed = new CheckableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.checkUpdateOnChange, "false").build());
        // checkUpdateOnChange set to false is expected to leave a colour filter on the view right
        // after construction.
        assertNotNull(fixed.getColorFilter());
    }

    @Test
    public void closedAdWithoutRewardLeavesItLocked() {
        view.performClick();
        // Closing without a reward still fires the close callback, but the view stays locked with
        // ad_image visible.
        assertTrue(RewardedAd.finishShownAd(false));
        assertFalse(view.isUnlocked());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_image).getVisibility());
        assertEquals(1, closes);
        // Because the view is still locked, the next tap asks for a second ad.
        view.performClick();
        assertEquals(2, adsShown);
    }
}
