/*
 * Shows the torch patterns as a list, lets the user pick one, and stores the choice in the profile
 * shared with the activity. onCreate gets the activity-scoped ProfileStateViewModel and a
 * TorchPatternPlayer. onViewCreated builds the adapter, then observes the view model's flashlight
 * list and asks for the camera permission if it is missing. Each list change merges the player's
 * patterns with the stored entities into row models and marks the row whose id matches the
 * profile's flashlight id. Row events go back through the listener: clicks and reward requests to
 * ads, unlocks to the view model, and checks to the player and the profile.
 */
package com.solmetix.findphone.flashlight.ui;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.solmetix.findphone.binding.FlashlightListBaseBinding;
import com.solmetix.findphone.data.db.flashlight.FlashlightEntity;
import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.presentation.base.BaseFragment;
import com.solmetix.findphone.di.component.DaggerActivityComponent;
import com.solmetix.findphone.di.module.FlashlightModule;
import com.solmetix.findphone.rewarded.adapter.RewardedCheckableAdapter;
import com.solmetix.findphone.sounds.model.BaseFlashlightModel;
import com.solmetix.findphone.sounds.model.SoundItemViewModel;
import com.solmetix.findphone.flashlight.viewmodel.FlashlightModelImpl;
import com.solmetix.findphone.flashlight.viewmodel.FlashlightViewModel;
import com.solmetix.findphone.profile.viewmodel.ProfileStateViewModel;
import com.solmetix.whistlelibrary.vibration.TorchPatternPlayer;
import com.solmetix.whistlelibrary.vibration.VibrationConfig;
import com.ixsalor.basemvvmimpl.presentation.utils.WrapContentLinearLayoutManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FlashlightFragment extends BaseFragment<FlashlightListBaseBinding,
        FlashlightViewModel> {
    /**
     * Built with the marker constructor, which ignores its argument and calls the private one.
     */
    public static final Factory FACTORY = new Factory(null);

    private HashMap viewCache;

    private TorchPatternPlayer torchPlayer;
    private RewardedCheckableAdapter adapter;
    private ProfileStateViewModel sharedProfileViewModel;

    // Accessors used from the anonymous listener and observer
    public static final RewardedCheckableAdapter requireAdapter(FlashlightFragment fragment) {
        return fragment.adapter;
    }

    public static final TorchPatternPlayer requireTorchPlayer(FlashlightFragment fragment) {
        return fragment.torchPlayer;
    }

    public static final ProfileStateViewModel requireSharedProfileViewModel(FlashlightFragment fragment) {
        return fragment.sharedProfileViewModel;
    }

    public static final FlashlightViewModel getViewModel(FlashlightFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return com.solmetix.whistleflashlight.R.layout.fragment_flashlight;
    }

    @Override
    public void setupView() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Scoped to the activity, so the same ProfileStateViewModel instance and its profile are
        // shared with the activity's other fragments.
        this.sharedProfileViewModel = ViewModelProviders.of(activity).get(ProfileStateViewModel.class);
        // Created before the view exists, because the list observer reads its patterns and the row
        // listener plays through it.
        this.torchPlayer = new TorchPatternPlayer(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the observer is registered, since each list update writes
        // into it through requireAdapter.
        setupAdapter();
        observeAndRequestCamera();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is registered against the fragment's lifecycle, which outlives the view.
        // Without this removal, later list values would be pushed into the adapter of a destroyed
        // view. onViewCreated registers it again.
        getViewModel().getFlashlights().removeObserver(flashlightsObserver);
        // Stops any running pattern so the torch does not keep flashing after the view is gone.
        torchPlayer.stopPattern();
        setupView();
    }

    @Override
    public boolean onBackPressed() {
        // Stops playback and calls reloadAd before passing the back press to the base class, whose
        // result is returned.
        torchPlayer.stopPattern();
        reloadAd();
        return super.onBackPressed();
    }

    private final void observeAndRequestCamera() {
        // The observer is added before the load is requested, so the value set when loading
        // finishes reaches it.
        getViewModel().getFlashlights().observe(this, flashlightsObserver);
        getViewModel().loadFlashlights();
        String[] permissions = {Manifest.permission.CAMERA};
        // The request is made only when the camera permission is missing, passing this fragment
        // and request code 123.
        if (!com.permissions.utils.PermissionUtils.hasPermissions(requireContext(), permissions)) {
            com.permissions.utils.PermissionUtils.requestPermissions(this, permissions, 123);
        }
    }

    private final void setupAdapter() {
        adapter = new RewardedCheckableAdapter();
        adapter.setListener(new SoundItemViewModel.SoundItemListener() {
            @Override
            public void onItemClicked(BaseFlashlightModel model) {
                // Any row click shows an interstitial; the clicked model is not used.
                showInterstitial();
            }

            @Override
            public void onRewardRequested(BaseFlashlightModel model, RewardedAdCallback rewardedAdCallback) {
                // The adapter's callback is handed to showRewarded unchanged.
                showRewarded(rewardedAdCallback);
            }

            @Override
            public void onUnlockRequested(BaseFlashlightModel flashlightModel) {
                // Stores this row's id as unlocked through the view model.
                getViewModel(FlashlightFragment.this).unlockFlashlight(flashlightModel.getId());
            }

            @Override
            public void onCheckedChanged(BaseFlashlightModel flashlightModel, boolean checked) {
                // Only a newly checked row does anything; unchecking is ignored here.
                if (checked) {
                    Profile profile = requireSharedProfileViewModel(FlashlightFragment.this).getProfile().getValue();
                    if (profile != null) {
                        // Writes the chosen id into the profile object held by the shared view
                        // model, when a profile is loaded.
                        profile.getFlashlight().setFlashlightId(flashlightModel.getId());
                    }
                    // The pattern plays even when no profile is loaded.
                    requireTorchPlayer(FlashlightFragment.this).playPatternById(flashlightModel.getId());
                    ProfileStateViewModel profileStateViewModel = requireSharedProfileViewModel(FlashlightFragment.this);
                    // Hands the same profile back to the shared view model, or null when none was
                    // loaded.
                    profileStateViewModel.setProfile(profile);
                }
            }
        });
        RecyclerView recyclerView = getBinding().flashlightList;
        // Vertical list, not reversed.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void injectDependencies() {
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.appComponent(getComponent());
        builder.flashlightModule(createModule());
        // Builds the component from the app component plus a FlashlightModule bound to this
        // fragment, then injects this fragment's fields.
        builder.build().inject(this);
    }

    private final FlashlightModule createModule() {
        return new FlashlightModule(this);
    }

    private final Observer<List<FlashlightEntity>> flashlightsObserver = new Observer() {
        @Override
        public void onChanged(Object v) {
            updateFlashlights((List<FlashlightEntity>) v);
        }

        // For each pattern from the player, scans every entity for an id equal to
        // pattern.getDuration(). Each match adds one row carrying the entity's unlocked flag, so
        // duplicate ids produce duplicate rows. A pattern with no match still gets a locked,
        // unchecked row. Example: patterns with values 1 and 2 and a single entity (2, unlocked)
        // give rows (1, locked) and (2, unlocked). Row order follows the player's pattern order.
        public final void updateFlashlights(List<FlashlightEntity> unlockedFlashlights) {
            Iterable<VibrationConfig> patterns = requireTorchPlayer(FlashlightFragment.this).getPatterns();
            ArrayList models = new ArrayList();
            for (VibrationConfig pattern : patterns) {
                boolean exists = false;
                Iterator iterator = unlockedFlashlights.iterator();
                while (iterator.hasNext()) {
                    FlashlightEntity flashlight = (FlashlightEntity) iterator.next();
                    if (pattern.getDuration() != flashlight.getId()) {
                        continue;
                    } else {
                        exists = true;
                        // The profile is read for each matching row. A row is selected only when a
                        // profile is loaded, it has a flashlight section, and the ids are equal.
                        Profile profile = requireSharedProfileViewModel(FlashlightFragment.this).getProfile().getValue();
                        Profile.Flashlight profileFlashlight;
                        boolean selected = profile != null
                                && (profileFlashlight = profile.getFlashlight()) != null
                                && profileFlashlight.getFlashlightId() == pattern.getDuration();
                        FlashlightModelImpl model = new FlashlightModelImpl(
                                pattern.getDuration(), pattern.getTitle(), flashlight.isUnlocked(),
                                selected);
                        models.add(model);
                    }
                }

                if (!exists) {
                    long id = pattern.getDuration();
                    String title = pattern.getTitle();
                    models.add(new FlashlightModelImpl(id, title, false, false));
                }
            }

            List<BaseFlashlightModel> viewModels = models;
            // Replaces the adapter's whole content with the rebuilt rows.
            requireAdapter(FlashlightFragment.this).setItems(viewModels);
        }
    };

    public static final class Factory {
        public final FlashlightFragment newInstance() {
            return new FlashlightFragment();
        }
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
