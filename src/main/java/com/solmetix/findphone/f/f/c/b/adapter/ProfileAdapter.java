/*
 * Binds each Profile to a ProfileItemViewModel drawn with the view_profile layout, for the
 * horizontal profile list in ProfilesFragment. createItem is how the base adapter wraps each
 * incoming Profile. Row ids come from the profile id, so the RecyclerView can keep a row tied to
 * the same profile across list updates.
 */
package com.solmetix.findphone.f.f.c.b.adapter;

import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.f.f.c.b.viewmodel.ProfileItemViewModel;
import com.solmetix.whistleflashlight.R;
import com.ixsalor.basemvvmimpl.ui.adapter.BindingAdapter;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileAdapter extends BindingAdapter<Profile, ProfileItemViewModel> {

    public ProfileAdapter() {
        // Stable ids must be enabled before the adapter is attached to a RecyclerView. getItemId
        // supplies them.
        setHasStableIds(true);
    }

    /**
     * The stable id of a row is its profile's id.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getItem().getId();
    }

    @Override
    protected int getVariableId() {
        return 4;
    }

    @Override
    protected int getItemLayout(int position) {
        return R.layout.view_profile;
    }

    @Override
    protected ProfileItemViewModel createItem(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "obj");
        return new ProfileItemViewModel(profile);
    }

    @Override
    public boolean search(ProfileItemViewModel item, String query) {
        Intrinsics.checkParameterIsNotNull(item, "obj");
        Intrinsics.checkParameterIsNotNull(query, "query");
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
