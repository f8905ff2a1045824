/*
 * Shows a vertical list of vibration effects, each marked locked or unlocked and checked when it
 * matches the vibration stored in the activity's shared profile. onCreate builds the vibrator
 * helper and the activity-scoped profile view model, which both the list observer and the item
 * listener read. onViewCreated creates the adapter before subscribing, because each emission of
 * unlocked vibrations rebuilds the whole item list and hands it to that adapter. Checking an item
 * writes its id into the profile, plays the effect and republishes the profile. Unlock requests
 * and ad calls are forwarded to the view model and base class. onDestroyView detaches the observer
 * and stops any running vibration.
 */
package com.solmetix.findphone.vibration.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.solmetix.findphone.binding.VibrationListBindingBase;
import com.solmetix.findphone.data.db.vibration.VibrationEntity;
import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.presentation.base.BaseFragment;
import com.solmetix.findphone.di.component.SoundsFragmentComponent;
import com.solmetix.findphone.di.module.VibrationModule;
import com.solmetix.findphone.profile.viewmodel.ProfileStateViewModel;
import com.solmetix.findphone.rewarded.adapter.RewardedCheckableAdapter;
import com.solmetix.findphone.sounds.model.BaseFlashlightModel;
import com.solmetix.findphone.sounds.model.SoundItemViewModel;
import com.solmetix.findphone.vibration.unlock.UnlockVibrationViewModel;
import com.solmetix.findphone.vibration.unlock.VibrationModel;
import com.solmetix.whistlelibrary.notify.NotificationConfig;
import com.solmetix.whistlelibrary.notify.VibratorHelper;
import com.ixsalor.basemvvmimpl.presentation.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VibrationListFragment extends BaseFragment<VibrationListBindingBase, UnlockVibrationViewModel> {
    public static final VibrationListFragment.Factory FACTORY = new VibrationListFragment.Factory();
    private ProfileStateViewModel sharedProfileViewModel;
    private VibratorHelper vibratorHelper;
    private RewardedCheckableAdapter adapter;
    /**
     * Kept as one field so the same instance can be registered in onViewCreated and removed again
     * in onDestroyView.
     */
    private final Observer<List<VibrationEntity>> unlockedVibrationsObserver = new Observer<List<VibrationEntity>>() {
        // Builds one item per available effect, taking the unlock state from the stored entities
        // and the checked state from the shared profile.
        @Override
        public void onChanged(List<VibrationEntity> unlockedVibrations) {
            List<BaseFlashlightModel> vibrationsToAdapter = new ArrayList<>();
            // Items follow the helper's effect order, not the order of the stored entities; the
            // effect's getDuration value is used as its id throughout.
            for (NotificationConfig effect : vibratorHelper.getEffects()) {
                boolean found = false;
                // Every entity whose id matches adds its own item, so two stored entities with the
                // same id would list that effect twice.
                for (VibrationEntity unlockedVibration : unlockedVibrations) {
                    if (effect.getDuration() == unlockedVibration.getId()) {
                        long id = effect.getDuration();
                        String title = effect.getTitle();
                        boolean isUnlocked = unlockedVibration.isUnlocked();
                        Profile profile = sharedProfileViewModel.getProfile().getValue();
                        Profile.Vibration vibration;
                        // Checked only when the profile and its vibration are both non-null and
                        // the ids match, e.g. profile vibration id 3 against an effect whose
                        // getDuration is 3.
                        boolean isChecked = profile != null
                                && (vibration = profile.getVibration()) != null
                                && vibration.getVibrationId() == effect.getDuration();

                        VibrationModel vibrationToAdapter = new VibrationModel(id, title, isUnlocked, isChecked);
                        vibrationsToAdapter.add(vibrationToAdapter);
                        found = true;
                    }
                }
                // Effects with no stored entity are listed locked and unchecked.
                if (!found) {
                    long vibrationId = effect.getDuration();
                    String title = effect.getTitle();

                    VibrationModel vibrationToAdapter = new VibrationModel(vibrationId, title, false, false);
                    vibrationsToAdapter.add(vibrationToAdapter);
                }
            }
            // Replaces the adapter's items with the freshly built list rather than merging into
            // the old one.
            adapter.setItems(vibrationsToAdapter);
        }
    };
    private HashMap viewCache;

    /**
     * Subscribes with the fragment as lifecycle owner and then starts the load; the view model
     * posts the result to this LiveData, which calls the observer above.
     */
    private final void observeUnlockedVibrations() {
        UnlockVibrationViewModel viewModel = this.getViewModel();
        viewModel.getUnlockedVibrations().observe(this, unlockedVibrationsObserver);
        this.getViewModel().loadUnlockedVibrations();
    }

    private final VibrationModule createModule() {
        return new VibrationModule(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the observer can run, since onChanged calls
        // adapter.setItems.
        this.setupAdapter();
        this.observeUnlockedVibrations();
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return com.solmetix.whistleflashlight.R.layout.fragment_vibration;
    }

    @Override
    public void setupView() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    private final void setupAdapter() {
        this.adapter = new RewardedCheckableAdapter();
        this.adapter.setListener(new SoundItemViewModel.SoundItemListener() {
            @Override
            public void onUnlockRequested(BaseFlashlightModel vibrationModel) {
                VibrationListFragment.this.getViewModel().unlockVibration(vibrationModel.getId());
            }

            @Override
            public void onItemClicked(BaseFlashlightModel model) {
                VibrationListFragment.this.showInterstitial();
            }

            @Override
            public void onRewardRequested(BaseFlashlightModel model, RewardedAdCallback rewardedAdCallback) {
                VibrationListFragment.this.showRewarded(rewardedAdCallback);
            }

            @Override
            public void onCheckedChanged(BaseFlashlightModel vibrationModel, boolean isChecked) {
                // Only checking an item has an effect; unchecking is ignored.
                if (isChecked) {
                    Profile sharedProfile = sharedProfileViewModel.getProfile().getValue();
                    if (sharedProfile != null) {
                        // Mutates the profile object held by the shared view model; setProfile
                        // below republishes it to other observers.
                        sharedProfile.getVibration().setVibrationId(vibrationModel.getId());
                    }

                    vibratorHelper.playEffect(vibrationModel.getId());
                    // With no profile the effect still plays, then a NullPointerException is
                    // thrown before setProfile is reached.
                    if (sharedProfile == null) {
                        throw new NullPointerException();
                    }
                    sharedProfileViewModel.setProfile(sharedProfile);
                }
            }
        });
        RecyclerView recyclerView = this.getBinding().vibrationList;
        // Layout manager is set before the adapter so the list can lay out as soon as items
        // arrive.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false));
        recyclerView = this.getBinding().vibrationList;
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached, so the getActivity call below
        // returns a non-null activity.
        this.vibratorHelper = new VibratorHelper(this.requireActivity());
        FragmentActivity activity = this.getActivity();
        // Scoped to the activity, so fragments in the same activity share one profile instance.
        this.sharedProfileViewModel = ViewModelProviders.of(activity).get(ProfileStateViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UnlockVibrationViewModel viewModel = this.getViewModel();
        // Removing the observer here lets the next onViewCreated register the same instance again
        // without a second subscription.
        viewModel.getUnlockedVibrations().removeObserver(unlockedVibrationsObserver);
        // Stops any vibration started from this list when the view goes away.
        this.vibratorHelper.cancel();

        this.reloadAd();
        this.setupView();
    }

    @Override
    protected void injectDependencies() {
        // Builds a component from the app component and a vibration module wrapping this fragment,
        // then injects into it.
        SoundsFragmentComponent.SoundsFragmentComponentBuilder builder = SoundsFragmentComponent.builder();
        builder.setAppComponent(this.getComponent());
        builder.setVibrationModule(this.createModule());
        builder.build().inject(this);
    }

    public static final class Factory {
        /**
         * The private constructor below means FACTORY is the only Factory instance.
         */
        public final VibrationListFragment newInstance() {
            return new VibrationListFragment();
        }

        private Factory() {
        }
    }
}
