/*
 * Wraps one Profile as a row for the base adapter. Two rows are the same item when their profile
 * ids match, and have the same content when the profiles are equal. Every row reports item type 0,
 * so the list uses a single view type. setItem swaps in a newer profile for an existing row.
 */
package com.solmetix.findphone.f.f.c.b.viewmodel;

import com.solmetix.findphone.domain.Profile;
import com.ixsalor.basemvvmimpl.ui.viewmodel.ItemViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileItemViewModel extends ItemViewModel<Profile> {
    private Profile profile;

    public ProfileItemViewModel(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "i");
        this.profile = profile;
    }

    @Override
    public int getItemType(Profile other) {
        Intrinsics.checkParameterIsNotNull(other, "obj");
        return 0;
    }

    @Override
    public Profile getItem() {
        return this.profile;
    }

    public final String getName() {
        return this.profile.getName();
    }

    @Override
    public boolean areContentsTheSame(Profile other) {
        Intrinsics.checkParameterIsNotNull(other, "obj");
        return Intrinsics.areEqual(this.profile, other);
    }

    @Override
    public boolean areItemsTheSame(Profile other) {
        Intrinsics.checkParameterIsNotNull(other, "obj");
        // Matching by id alone lets an edited copy of a profile count as the same row, with
        // areContentsTheSame deciding whether its content changed.
        return this.profile.getId() == other.getId();
    }

    @Override
    public void setItem(Profile item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        this.profile = item;
    }
}
