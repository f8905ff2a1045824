/*
 * Shows and edits the volume settings of a profile held in a ProfileStateViewModel that is shared
 * at activity level. onCreate fetches that shared model, and onViewCreated then binds a switch for
 * automatic volume change and a seek bar for the volume value. Moving the bar refreshes the label
 * text in VolumeItemModel on every progress change. The profile itself is written back only when
 * the touch ends, while the switch writes back on each state change. Both writes take the current
 * profile, change its Volume in place and pass it to setProfile.
 */
package com.solmetix.findphone.f.f.c.h.volumefragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.solmetix.findphone.binding.VolumeItemBindingBase;
import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.presentation.view.views.volumeSwitchView.VolumeSwitchView;
import com.solmetix.findphone.presentation.base.BaseFragment;
import com.solmetix.findphone.di.component.HistoryFragmentComponent;
import com.solmetix.findphone.di.module.HomeModule;
import com.solmetix.findphone.profile.viewmodel.ProfileStateViewModel;
import com.solmetix.findphone.f.f.c.h.volumeviewmodel.VolumeItemModel;
import com.solmetix.whistleflashlight.R;

import java.util.HashMap;

public final class VolumeFragment extends BaseFragment<VolumeItemBindingBase, VolumeItemModel> {
    public static final Companion COMPANION = new Companion();
    /**
     * Set in onCreate; bindVolumeControls reads it, so it depends on onCreate running before
     * onViewCreated, which the fragment lifecycle guarantees.
     */
    private ProfileStateViewModel sharedViewModel;
    private HashMap cachedViews;

    private final HomeModule createModule() {
        return new HomeModule(this);
    }

    /**
     * Needs the binding to exist, which is why it is called from onViewCreated and not from
     * onCreate.
     */
    private final void bindVolumeControls() {
        VolumeSwitchView volumeSwitch = getBinding().volumeSwitch;
        Profile profile = this.sharedViewModel.getProfile().getValue();
        Profile.Volume volume;
        boolean autoChange;
        if (profile != null && (volume = profile.getVolume()) != null) {
            autoChange = volume.isAutoChangeVolume();
        } else {
            // No stored profile yet: the switch starts switched on
            autoChange = true;
        }
        volumeSwitch.setState(autoChange);
        getBinding().volumeSwitch.setOnStateChangeListener(new VolumeSwitchView.VolumeSwitchListener() {
            @Override
            public void onStateChanged(boolean turnedOn) {
                Profile profile = sharedViewModel.getProfile().getValue();
                // With no stored profile the switch still flips on screen, but nothing is saved.
                if (profile != null) {
                    profile.getVolume().setAutoChangeVolume(turnedOn);
                    sharedViewModel.setProfile(profile);
                }
            }
        });
        SeekBar seekBar = getBinding().volumeBar;
        // setColorFilter keeps a single filter per drawable, so the MULTIPLY filter set on the
        // thumb at the end of this method replaces the light grey SRC_IN tint applied just below.
        seekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(requireContext(), R.color.grey_50_dark), PorterDuff.Mode.SRC_IN);
        seekBar = getBinding().volumeBar;
        seekBar.getThumb().setColorFilter(ContextCompat.getColor(requireContext(), R.color.grey_50_light), PorterDuff.Mode.SRC_IN);
        seekBar = getBinding().volumeBar;
        int i = 0;
        profile = this.sharedViewModel.getProfile().getValue();
        // The starting progress falls back to 0 when there is no profile or volume. For example, a
        // stored value of 40 puts the thumb at 40, and the label below reads "<nav_volume>: 40%".
        seekBar.setProgress(profile != null && (volume = profile.getVolume()) != null ? volume.getVolumeValue() : 0);
        VolumeItemModel model = getViewModel();
        profile = this.sharedViewModel.getProfile().getValue();
        if (profile != null) {
            volume = profile.getVolume();
            if (volume != null) {
                i = volume.getVolumeValue();
            }
        }
        // Sets the label once, so it matches the bar before any touch; i uses the same fallback to
        // 0 as the progress.
        model.showVolume(requireActivity(), i);
        getBinding().volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // This callback fires for user and programmatic changes alike, so the label
                // follows every progress value during a drag.
                getViewModel().showVolume(requireActivity(), bar != null ? bar.getProgress() : 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Saves only on release, so one drag produces a single setProfile call carrying
                // the final progress.
                Profile profile = sharedViewModel.getProfile().getValue();
                if (profile != null) {
                    profile.getVolume().setVolumeValue(bar != null ? bar.getProgress() : 0);
                    sharedViewModel.setProfile(profile);
                }
            }
        });
        getBinding().volumeBar.getThumb().setColorFilter(ContextCompat.getColor(requireContext(), R.color.grey_50_dark), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindVolumeControls();
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_volume;
    }

    @Override
    public void setupView() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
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
        // Scoped to the activity, so other fragments of the same activity that request
        // ProfileStateViewModel get this same instance and see the profile changes made here.
        ProfileStateViewModel viewModel = ViewModelProviders.of(activity).get(ProfileStateViewModel.class);
        this.sharedViewModel = viewModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown; setupView then empties the view cache.
        reloadAd();
        setupView();
    }

    @Override
    protected void injectDependencies() {
        // Builds the injection component from the app component and a HomeModule tied to this
        // fragment, then injects into this instance.
        HistoryFragmentComponent.HistoryFragmentComponentBuilder builder = HistoryFragmentComponent.builder();
        builder.setAppComponent(getComponent());
        builder.setHomeModule(createModule());
        builder.build().inject(this);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The fragment takes no arguments, so a plain constructor call is enough.
         */
        public final VolumeFragment newInstance() {
            return new VolumeFragment();
        }
    }
}
