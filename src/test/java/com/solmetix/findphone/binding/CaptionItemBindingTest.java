/*
 * Inflates view_profile through DataBindingUtil as a CaptionItemBinding and binds a
 * ProfileItemViewModel to it. It checks that captionText shows the profile's name, first after an
 * immediate executePendingBindings. It checks again after the item is swapped and notifyChange is
 * raised.
 */
package com.solmetix.findphone.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.f.f.c.b.viewmodel.ProfileItemViewModel;
import com.solmetix.whistleflashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptionItemBindingTest {
    private static Profile profile(String name) {
        // Only the name differs between the two profiles built here; every other constructor
        // argument is held fixed.
        return new Profile(1L, name, true, 1L, -1L, null, new Profile.Flashlight(), new Profile.Vibration(), false,
                new Profile.Volume());
    }

    @Test
    public void bindingShowsTheItemsNameAndFollowsItsChanges() {
        CaptionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.view_profile, null, false);
        ProfileItemViewModel item = new ProfileItemViewModel(profile("home"));
        binding.setVariable(4, item);
        binding.executePendingBindings();
        assertEquals("home", binding.captionText.getText().toString());

        // Swapping the item alone changes nothing on screen; the notifyChange call below is what
        // tells the binding to refresh.
        item.setItem(profile("work"));
        item.notifyChange();
        // notifyChange only schedules the rebind; idling the main looper runs it before the text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("work", binding.captionText.getText().toString());
    }
}
