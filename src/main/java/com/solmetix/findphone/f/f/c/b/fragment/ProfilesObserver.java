/*
 * Receives the profile list for ProfilesFragment and fills the adapter only while the adapter
 * still has no items, so later emissions such as those from refreshProfileList are ignored here.
 * Every profile flagged current gets a ScrollToProfileTask on a new thread, which scrolls the list
 * to it and publishes it as the selected profile.
 */
package com.solmetix.findphone.f.f.c.b.fragment;

import androidx.lifecycle.Observer;

import com.solmetix.findphone.domain.Profile;
import com.ixsalor.basemvvmimpl.ui.adapter.BindingAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class ProfilesObserver<T> implements Observer<T> {
    final ProfilesFragment fragment;

    ProfilesObserver(ProfilesFragment profilesFragment) {
        this.fragment = profilesFragment;
    }

    @Override
    public void onChanged(T value) {
        // The cast is unchecked; the fragment registers this observer only on a List<Profile>
        // LiveData.
        onProfilesChanged((List<Profile>) value);
    }

    public final void onProfilesChanged(List<Profile> list) {
        if (!ProfilesFragment.adapterOf(this.fragment).hasItems()) {
            BindingAdapter profileAdapter = ProfilesFragment.adapterOf(this.fragment);
            Intrinsics.checkExpressionValueIsNotNull(list, "it");
            profileAdapter.setItems(list);
            int index = 0;
            for (Profile profile : list) {
                int next = index + 1;
                if (index >= 0) {
                    if (profile.isCurrent()) {
                        // Positions match adapter positions because the adapter was just given
                        // this same list. If several profiles are flagged current, each gets its
                        // own task.
                        new Thread(new ScrollToProfileTask(index, profile, this)).start();
                    }
                    index = next;
                } else {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
    }
}
