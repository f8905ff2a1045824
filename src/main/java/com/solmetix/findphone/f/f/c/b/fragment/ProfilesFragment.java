/*
 * Shows a horizontally snapping list of profiles, a switch that starts and stops the whistle
 * client, and three toggles that edit the selected profile. onCreate creates the adapter.
 * onViewCreated wires the views, then subscribes to two LiveData sources: the activity-scoped
 * ProfileStateViewModel holding the selected profile, and ProfilesViewModel's profile list.
 * profileObserver copies the selected profile into the toggles. A toggle change builds an edited
 * copy, publishes it to the shared model and writes it back into the list and adapter through
 * refreshProfileList. Snapping to a row makes that profile the selected one, and onDestroyView
 * unregisters both observers.
 */
package com.solmetix.findphone.f.f.c.b.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.solmetix.findphone.binding.SettingsBaseBinding;
import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.presentation.view.views.CheckableItem;
import com.solmetix.findphone.presentation.view.views.RewardCloseListener;
import com.solmetix.findphone.presentation.view.views.RewardedAdShower;
import com.solmetix.findphone.presentation.view.views.StateChangeListener;
import com.solmetix.findphone.presentation.view.views.stateSwitch.StateSwitch;
import com.solmetix.findphone.presentation.base.BaseFragment;
import com.solmetix.findphone.di.component.ViewModelComponentB;
import com.solmetix.findphone.di.module.ProfilesModule;
import com.solmetix.findphone.f.f.c.b.adapter.ProfileAdapter;
import com.solmetix.findphone.f.f.c.b.viewmodel.ProfilesViewModel;
import com.solmetix.findphone.profile.viewmodel.ProfileStateViewModel;
import com.solmetix.findphone.ui.util.SnapIndicatorDecoration;
import com.solmetix.findphone.ui.util.SnapHelperKt;
import com.solmetix.findphone.ui.util.SnapPositionListener;
import com.solmetix.whistleflashlight.R;
import com.solmetix.whistlelibrary.StateListener;
import com.solmetix.whistlelibrary.WhistleClient;
import com.ixsalor.basemvvmimpl.presentation.utils.WrapContentLinearLayoutManager;
import com.ixsalor.basemvvmimpl.ui.adapter.BindingAdapter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilesFragment extends BaseFragment<SettingsBaseBinding, ProfilesViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Matched in onRequestPermissionsResult to pick out the reply to the request made when the
     * switch is turned on.
     */
    private final int permissionRequestCode = 1231;
    private ProfileAdapter adapter;
    private final SnapPositionListener.OnSnapPositionChangeListener profileClickListener;
    /**
     * Mirrors the selected profile into the three toggles: the vibration flag goes to
     * vibrationImage, the flashlight flag to rewardedImage and the power-save flag to soundImage.
     * stateChangeListener tells the toggles apart by view id, not by these field names.
     */
    private final Observer<Profile> profileObserver = new Observer<Profile>() {
        @Override
        public void onChanged(Profile profile) {
            getBinding().vibrationImage.setChecked(profile.getVibration().isVibration());
            getBinding().rewardedImage.setChecked(profile.getFlashlight().isFlashlight());
            getBinding().soundImage.setChecked(profile.isPowerSave());
        }
    };
    /**
     * Fills the adapter on the first list emission and scrolls to the current profile; see
     * ProfilesObserver.
     */
    private final Observer<List<Profile>> profilesObserver = new ProfilesObserver<>(this);
    /**
     * Activity-scoped, so it is shared with the activity's other fragments. It is assigned in
     * setupViewModel and read through sharedProfileViewModelOf, which throws until then.
     */
    private ProfileStateViewModel sharedProfileViewModel;
    /**
     * One listener serves all three toggles and dispatches on CheckableItem.getViewId.
     */
    private final StateChangeListener stateChangeListener = new StateChangeListener() {
        @Override
        public void onStateChanged(CheckableItem checkableItem, boolean checked) {
            Intrinsics.checkParameterIsNotNull(checkableItem, "view");
            ProfilesFragment profilesFragment = ProfilesFragment.this;
            // Nothing happens while no profile is selected.
            Profile profile = sharedProfileViewModelOf(profilesFragment).getProfile().getValue();
            Profile copy = profile != null ? profile.copy() : null;
            if (copy != null) {
                int viewId = checkableItem.getViewId();
                // An id matching none of flashlight, powersave or vibration leaves the copy
                // unchanged, but it still reaches refreshProfileList.
                if (viewId != R.id.flashlight) {
                    if (viewId != R.id.powersave) {
                        if (viewId == R.id.vibration) {
                            copy.getVibration().setVibration(checked);
                        }
                    } else {
                        copy.setPowerSave(checked);
                    }
                } else {
                    copy.getFlashlight().setFlashlight(checked);
                }
                // Publishes only when the copy differs from the current value, so an unchanged
                // toggle does not re-notify profileObserver.
                if (!Intrinsics.areEqual(copy, sharedProfileViewModelOf(profilesFragment).getProfile().getValue())) {
                    sharedProfileViewModelOf(profilesFragment).setProfile(copy);
                }
                // Runs even when nothing was published, so the list entry with the same id always
                // matches the copy.
                profilesFragment.refreshProfileList(copy);
            }
        }
    };
    private HashMap viewCache;
    /**
     * Set by injection; WhistleManagerInjector writes this field directly. getWhistleManager
     * throws while it is still null.
     */
    @Inject
    public WhistleClient whistleManager;

    @Override
    protected void injectDependencies() {
        // The component gets the app component and a ProfilesModule built around this fragment
        // before inject(this) fills the @Inject fields.
        ViewModelComponentB.Builder builder = ViewModelComponentB.builder();
        builder.appComponent(getComponent());
        builder.module(createModule());
        builder.build().inject(this);
    }

    @Override
    public void setupView() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Factory for the fragment, which takes no arguments.
         */
        public final ProfilesFragment newInstance() {
            return new ProfilesFragment();
        }
    }

    public ProfilesFragment() {
        // Called with the adapter position once a snap scroll comes to rest. The snapped profile
        // becomes the shared selected profile, which profileObserver then shows in the toggles.
        this.profileClickListener = new SnapPositionListener.OnSnapPositionChangeListener() {
            @Override
            public void onSnapPositionChanged(int position) {
                // Needs the adapter, so it must only fire after onCreate has created it.
                Profile profile = adapterOf(ProfilesFragment.this).getItem(position).getItem();
                // The Profile object held by the adapter is flagged itself, not a copy.
                profile.setCurrent(true);
                sharedProfileViewModelOf(ProfilesFragment.this).setProfile(profile);
            }
        };
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null until onCreate has set
     * the adapter. ProfilesObserver and the snap listener reach the adapter this way.
     */
    public static final ProfileAdapter adapterOf(ProfilesFragment fragment) {
        ProfileAdapter profileAdapter = fragment.adapter;
        if (profileAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return profileAdapter;
    }

    public static final SettingsBaseBinding bindingOf(ProfilesFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Throws the same way until setupViewModel has run, so the toggle, snap and scroll callbacks
     * depend on onViewCreated having completed.
     */
    public static final ProfileStateViewModel sharedProfileViewModelOf(ProfilesFragment fragment) {
        ProfileStateViewModel sharedViewModel = fragment.sharedProfileViewModel;
        if (sharedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedProfileViewModel");
            throw null;
        }
        return sharedViewModel;
    }

    private final ProfilesModule createModule() {
        return new ProfilesModule(this);
    }

    /**
     * Throws until injection has set whistleManager.
     */
    public final WhistleClient getWhistleManager() {
        WhistleClient whistleClient = this.whistleManager;
        if (whistleClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("whistleManager");
            throw null;
        }
        return whistleClient;
    }

    /**
     * Attaches the adapter with a horizontal layout and a PagerSnapHelper, so one profile settles
     * into place at a time, then installs the click and state listeners. These listeners read the
     * shared view model only when they are called, not while they are installed.
     */
    private final void setupViews() {
        RecyclerView recyclerView = getBinding().profileList;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.profileList");
        ProfileAdapter profileAdapter = this.adapter;
        if (profileAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(profileAdapter);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        // NOTIFY_ON_SCROLL_STATE_IDLE reports the snapped position only after scrolling stops, not
        // on every frame.
        SnapHelperKt.attachSnapHelperWithListener(recyclerView, new PagerSnapHelper(), SnapPositionListener.SnapBehavior.NOTIFY_ON_SCROLL_STATE_IDLE, this.profileClickListener);
        getBinding().profileList.addItemDecoration(new SnapIndicatorDecoration(requireActivity()));
        getBinding().titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // openAddProfile navigates the router to RateScreen.
                getViewModel().openAddProfile();
            }
        });
        getBinding().stateSwitch.setOnStateChangeListener(new StateSwitch.StateSwitchListener() {
            @Override
            public void onStateChanged(boolean turnOn) {
                if (turnOn) {
                    // The client starts at once only if all three permissions are already held.
                    // Otherwise the reply goes to onRequestPermissionsResult, which either starts
                    // the client or turns the switch back off.
                    String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.VIBRATE,
                            Manifest.permission.CAMERA};
                    if (com.permissions.utils.PermissionUtils.hasPermissions(requireContext(), permissions)) {
                        getWhistleManager().start();
                    } else {
                        com.permissions.utils.PermissionUtils.requestPermissions(ProfilesFragment.this, permissions, permissionRequestCode);
                    }
                } else {
                    getWhistleManager().stop();
                    // Stopping also shows the interstitial after the client is stopped.
                    showInterstitial();
                }
            }
        });
        getBinding().vibrationImage.setOnStateChangedListener(this.stateChangeListener);
        getBinding().soundImage.setOnStateChangedListener(this.stateChangeListener);
        getBinding().rewardedImage.setOnStateChangedListener(this.stateChangeListener);
        // Reloads the night-mode field from PrefsHelper each time the views are set up.
        getViewModel().syncNightMode();
        getBinding().rewardedImage.setClickCallback(new RewardedAdShower() {
            @Override
            public void showRewardedAd(com.google.android.gms.ads.rewarded.RewardedAdCallback callback) {
                Intrinsics.checkParameterIsNotNull(callback, "callback");
                // The toggle hands its ad callback to showRewarded. When the reward ad closes, an
                // interstitial follows.
                showRewarded(callback);
            }
        });
        getBinding().rewardedImage.setRewardCloseCallback(new RewardCloseListener() {
            @Override
            public void onRewardClosed() {
                showInterstitial();
            }
        });
    }

    private final void setupViewModel() {
        // A missing activity, as after detaching, is treated as a hard failure.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Scoped to the activity, so every fragment of that activity that asks for
        // ProfileStateViewModel gets this same instance.
        ViewModel viewModel = ViewModelProviders.of(activity).get(ProfileStateViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac\u2026ileViewModel::class.java)");
        ProfileStateViewModel sharedViewModel = (ProfileStateViewModel) viewModel;
        this.sharedProfileViewModel = sharedViewModel;
        if (sharedViewModel != null) {
            sharedViewModel.getProfile().observe(this, this.profileObserver);
            getViewModel().getProfiles().observe(this, this.profilesObserver);
            WhistleClient whistleClient = this.whistleManager;
            if (whistleClient != null) {
                // Reflects each state change the client reports back onto the switch.
                whistleClient.setListener(new StateListener() {
                    @Override
                    public void onStateChanged(boolean turnedOn) {
                        bindingOf(ProfilesFragment.this).stateSwitch.setTurnOn(turnedOn);
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("whistleManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharedProfileViewModel");
            throw null;
        }
    }

    /**
     * Replaces every entry with the same id by the given profile, republishes the list and pushes
     * a copy made by kotlin.collections.CollectionsKt.toList to the adapter.
     */
    private final void refreshProfileList(Profile profile) {
        int index;
        // The LiveData list is changed in place, which works because ProfilesViewModel stores a
        // mutable copy. Example: with [id 1, id 2] and a profile with id 2, the list becomes [id
        // 1, profile]; if no id matches, the list stays as it was.
        List<Profile> list = getViewModel().getProfiles().getValue();
        if (list != null) {
            index = 0;
            for (Profile item : list) {
                int next = index + 1;
                // index goes negative only after int overflow, which is raised as an error rather
                // than writing to a wrong slot.
                if (index >= 0) {
                    if (item.getId() == profile.getId()) {
                        list.set(index, profile);
                    }
                    index = next;
                } else {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        // Setting the same list again notifies ProfilesObserver, which ignores it once the adapter
        // has items, so the adapter is updated directly below.
        getViewModel().getProfiles().setValue(list);
        BindingAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            if (list != null) {
                // The adapter gets its own copy, so later in-place edits of the LiveData list do
                // not change its items.
                baseAdapter.updateItems(kotlin.collections.CollectionsKt.toList(list));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        setupViews();
        setupViewModel();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter is created in onCreate, before onViewCreated, because setupViews and the observers
        // require it.
        this.adapter = new ProfileAdapter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replies to other requests are left to the superclass call above.
        if (requestCode != this.permissionRequestCode) {
            return;
        }
        // Only the first result is checked; 0 is PackageManager.PERMISSION_GRANTED. An empty
        // array, as when the request is cancelled, turns the switch back off.
        if (grantResults.length != 0 && grantResults[0] == 0) {
            WhistleClient whistleClient = this.whistleManager;
            if (whistleClient != null) {
                whistleClient.start();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("whistleManager");
                throw null;
            }
        } else {
            getBinding().stateSwitch.setTurnOn(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both observers were registered against the fragment's lifecycle, not the view's, so they
        // are removed here to stop them writing to the destroyed view's binding.
        getViewModel().getProfiles().removeObserver(this.profilesObserver);
        ProfileStateViewModel sharedViewModel = this.sharedProfileViewModel;
        if (sharedViewModel != null) {
            sharedViewModel.getProfile().removeObserver(this.profileObserver);
            setupView();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedProfileViewModel");
        throw null;
    }
}
