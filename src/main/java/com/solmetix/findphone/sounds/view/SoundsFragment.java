/*
 * Shows the sounds screen: it merges the sounds that MusicRepository provides with the unlocked
 * records from SoundsViewModel into SoundModel rows, and lets the user pick one as the profile's
 * sound. onCreate has to run first, because it creates the MusicRepository and fetches the
 * activity-scoped ProfileStateViewModel that both setupViews and the list observer read.
 * onViewCreated then builds the adapter and the two fixed option items before it subscribes to the
 * unlocked list, which is loaded only when no value is cached yet. Picking a sound writes it to
 * the shared profile and clears both fixed items, and onDestroyView unsubscribes and stops
 * playback.
 */
package com.solmetix.findphone.sounds.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.solmetix.findphone.binding.RewardedListBaseBinding;
import com.solmetix.findphone.data.db.sound.SoundEntity;
import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.presentation.base.BaseFragment;
import com.solmetix.findphone.di.component.ViewModelComponentF;
import com.solmetix.findphone.di.module.SoundsModule;
import com.solmetix.findphone.rewarded.adapter.RewardedCheckableAdapter;
import com.solmetix.findphone.sounds.model.BaseFlashlightModel;
import com.solmetix.findphone.sounds.model.SoundItemViewModel;
import com.solmetix.findphone.sounds.model.SoundModel;
import com.solmetix.findphone.sounds.model.SoundsViewModel;
import com.solmetix.findphone.profile.viewmodel.ProfileStateViewModel;
import com.solmetix.findphone.presentation.view.views.CheckableItem;
import com.solmetix.findphone.presentation.view.views.RewardCloseListener;
import com.solmetix.findphone.presentation.view.views.RewardedAdShower;
import com.solmetix.findphone.presentation.view.views.StateChangeListener;
import com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView;
import com.solmetix.findphone.ui.util.SyncStatus;
import com.solmetix.whistlelibrary.music.MusicRepository;
import com.solmetix.whistlelibrary.music.SoundItem;
import com.ixsalor.basemvvmimpl.presentation.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SoundsFragment extends BaseFragment<RewardedListBaseBinding, SoundsViewModel> {
    /**
     * Static factory instance used to create new fragments through newInstance.
     */
    public static final SoundsFragmentFactory Factory = new SoundsFragmentFactory();
    private RewardedCheckableAdapter adapter;
    private MusicRepository musicRepository;
    /**
     * Counts the sounds checked since the last back press or view teardown; a non-zero count makes
     * onBackPressed reload the ad.
     */
    private int unlockClicks;
    private ProfileStateViewModel sharedProfileViewModel;
    /**
     * Builds one row per repository sound, in repository order. A matching unlocked record
     * supplies the unlocked flag, and the row is checked when the shared profile's soundId equals
     * its id; a sound with no match becomes locked and unchecked. Example: sounds 1, 2 and 3,
     * records [(2, unlocked)] and profile soundId 2 give (1,false,false), (2,true,true),
     * (3,false,false). Two records with the same id add two rows for that sound.
     */
    private final Observer<List<SoundEntity>> unlockedSoundsObserver = new Observer<List<SoundEntity>>() {
        @Override
        public void onChanged(List<SoundEntity> unlockedSounds) {
            Iterable<SoundItem> sounds = musicRepository.getSounds();

            List<SoundModel> soundModels = new ArrayList<>();
            Iterator<SoundItem> soundIterator = sounds.iterator();

            while (soundIterator.hasNext()) {
                SoundItem soundItem = soundIterator.next();
                boolean found = false;
                Iterator<SoundEntity> entityIterator = unlockedSounds.iterator();

                while (entityIterator.hasNext()) {
                    SoundEntity soundEntity = entityIterator.next();
                    if (soundItem.getId() == soundEntity.getId()) {
                        found = true;
                        // Read for each match; if no profile is held, matched rows are built
                        // unchecked.
                        Profile profile = sharedProfileViewModel.getProfile().getValue();
                        SoundModel soundModel = new SoundModel(soundItem.getId(), soundItem.getTitle(), soundEntity.isUnlocked(), profile != null && profile.getSoundId() == soundItem.getId());
                        soundModels.add(soundModel);
                    }
                }

                if (!found) {
                    soundModels.add(new SoundModel(soundItem.getId(), soundItem.getTitle(), false, false));
                }
            }

            // Replaces the adapter's whole list each time the LiveData emits.
            adapter.setItems(soundModels);
        }
    };


    @Override
    protected void injectDependencies() {
        // Wires the fragment's injected fields from the app-level component plus a SoundsModule
        // created for this fragment.
        ViewModelComponentF.Builder builder = ViewModelComponentF.builder();
        builder.appComponent(this.getComponent());
        builder.module(this.createModule());
        builder.build().inject(this);
    }

    private final SoundsModule createModule() {
        return new SoundsModule(this);
    }

    public static final class SoundsFragmentFactory {
        private SoundsFragmentFactory() {
        }

        public final SoundsFragment newInstance() {
            return new SoundsFragment();
        }
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return com.solmetix.whistleflashlight.R.layout.fragment_sounds;
    }

    private final void setupViews() {
        // A new adapter is made for each view creation, so the observer always fills the adapter
        // of the current view.
        this.adapter = new RewardedCheckableAdapter();

        this.adapter.setListener(new SoundItemViewModel.SoundItemListener() {
            @Override
            public void onItemClicked(BaseFlashlightModel model) {
                showInterstitial();
            }


            @Override
            public void onRewardRequested(BaseFlashlightModel model, RewardedAdCallback rewardedAdCallback) {
                showRewarded(rewardedAdCallback);
            }

            @Override
            public void onUnlockRequested(BaseFlashlightModel soundModel) {
                getViewModel().unlockSound(soundModel.getId());
            }

            @Override
            public void onCheckedChanged(BaseFlashlightModel soundModel, boolean checked) {
                // Only a newly checked row acts; unchecking is ignored.
                if (checked) {
                    ++unlockClicks;
                    Profile profile = SoundsFragment.this.sharedProfileViewModel.getProfile().getValue();
                    if (profile != null) {
                        // The picked sound replaces any recorded or chosen music: recordId gets
                        // the sentinel value and music is cleared.
                        profile.setSoundId(soundModel.getId());
                        profile.setRecordId(SyncStatus.INSTANCE.getSentinelValue());
                        profile.setMusic(null);
                    }

                    SoundsFragment.this.musicRepository.playSound(soundModel.getId());
                    ProfileStateViewModel profileStateViewModel = SoundsFragment.this.sharedProfileViewModel;
                    if (profile == null) {
                        throw new NullPointerException();
                    }

                    // Hands the edited profile back to the activity-scoped ViewModel, so other
                    // screens that share it see the new sound.
                    profileStateViewModel.setProfile(profile);
                    // Clears both fixed options, so the list pick is the only selection shown.
                    getBinding().firstItem.setChecked(false);
                    getBinding().secondItem.setChecked(false);
                }

            }
        });
        RecyclerView soundList = this.getBinding().soundList;
        soundList.setLayoutManager(new WrapContentLinearLayoutManager(this.requireActivity(), RecyclerView.VERTICAL, false));
        soundList = this.getBinding().soundList;

        soundList.setAdapter(this.adapter);
        // The first option shows a rewarded ad when clicked, and shows an interstitial once that
        // rewarded ad is closed.
        this.getBinding().firstItem.setClickCallback(new RewardedAdShower() {
            @Override
            public void showRewardedAd(RewardedAdCallback callback) {
                showRewarded(callback);
            }
        });
        this.getBinding().firstItem.setRewardCloseCallback(new RewardCloseListener() {
            @Override
            public void onRewardClosed() {
                showInterstitial();
            }
        });
        this.getBinding().firstItem.setOnStateChangeListener(new StateChangeListener() {
            @Override
            public void onStateChanged(CheckableItem view, boolean isChecked) {
                // Checking the first option opens HistoryScreen and checking the second opens
                // GuideScreen; unchecking does nothing.
                if (isChecked) {
                    getViewModel().navigateToRewardedSounds();
                }

            }
        });
        this.getBinding().secondItem.setOnStateChangeListener(new StateChangeListener() {
            @Override
            public void onStateChanged(CheckableItem view, boolean isChecked) {
                if (isChecked) {
                    getViewModel().navigateToPurchaseSounds();
                }

            }
        });

        // Restores the initial option from the profile. Music with an id other than the sentinel
        // checks the first option. Otherwise the second option is checked, unless the profile's
        // recordId holds the sentinel, which leaves both unchecked. Example: with no profile at
        // all, the music is null and the second option is checked.
        Profile profile = this.sharedProfileViewModel.getProfile().getValue();
        Profile.Music currentMusic = profile != null ? profile.getMusic() : null;
        if (currentMusic == null || currentMusic.getMusicId() == SyncStatus.INSTANCE.getSentinelValue()) {
            if (profile != null && profile.getRecordId() == SyncStatus.INSTANCE.getSentinelValue()) {
                return;
            }

            CheckableRewardedItemView secondItem = this.getBinding().secondItem;
            secondItem.setChecked(true);
        } else {
            CheckableRewardedItemView firstItem = this.getBinding().firstItem;
            firstItem.setChecked(true);
        }

    }

    private final void observeUnlockedSounds() {
        // Registered against the fragment's lifecycle rather than the view's, which is why
        // onDestroyView removes the observer explicitly.
        this.getViewModel().getUnlockedSounds().observe(this, this.unlockedSoundsObserver);
        // The list lives in the ViewModel across view recreation, so a cached list is delivered
        // again to the observer, and a load runs only while no value is held.
        if (this.getViewModel().getUnlockedSounds().getValue() == null) {
            this.getViewModel().loadUnlockedSounds();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupViews();
        this.observeUnlockedSounds();
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before setupViews and the list observer use it;
        // requireActivity throws if the fragment is not attached.
        this.musicRepository = new MusicRepository(this.requireActivity());
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }

        // Scoped to the activity, so the same profile state is shared with the activity's other
        // fragments.
        this.sharedProfileViewModel = ViewModelProviders.of(activity).get(ProfileStateViewModel.class);

    }

    @Override
    public boolean onBackPressed() {
        // Reloads the ad only after at least one sound was picked, then resets the count.
        if (this.unlockClicks > 0) {
            this.unlockClicks = 0;
            this.reloadAd();
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unlockClicks = 0;
        // Stops updates to the torn-down view's adapter; a new view registers again in
        // observeUnlockedSounds.
        this.getViewModel().getUnlockedSounds().removeObserver(this.unlockedSoundsObserver);

        // Stops any sound that a pick started once the view is gone.
        this.musicRepository.stop();
    }
}
