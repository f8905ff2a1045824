/*
 * Menu screen that turns taps into navigation calls on MainMenuViewModel. Once the view exists,
 * one shared click listener is bound to the sound, vibration and volume items. The rewarded item
 * shows a rewarded ad through the base class, shows an interstitial when that ad closes, and opens
 * the premium screen on any state change. Dependencies come from a ViewModelComponentC built with
 * the app component and a SettingsModule for this fragment. When the view is torn down, the view
 * cache is cleared.
 */
package com.solmetix.findphone.view.menu;

import android.os.Bundle;
import android.view.View;

import com.solmetix.findphone.binding.RewardedItemsBaseBinding;
import com.solmetix.findphone.di.component.ViewModelComponentC;
import com.solmetix.findphone.di.module.SettingsModule;
import com.solmetix.findphone.presentation.base.BaseFragment;
import com.solmetix.findphone.presentation.view.views.CheckableItem;
import com.solmetix.findphone.presentation.view.views.RewardCloseListener;
import com.solmetix.findphone.presentation.view.views.RewardedAdShower;
import com.solmetix.findphone.presentation.view.views.StateChangeListener;
import com.solmetix.findphone.viewmodel.menu.MainMenuViewModel;
import com.solmetix.whistleflashlight.R;

import java.util.HashMap;

public final class MenuFragment extends BaseFragment<RewardedItemsBaseBinding, MainMenuViewModel> {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;
    /**
     * One listener serves all three items and dispatches by view id, so each item must carry the
     * id sound, vibration or volume; a click from any other id does nothing.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            int id = view.getId();
            if (id != R.id.sound) {
                if (id != R.id.vibration) {
                    if (id == R.id.volume) {
                        MenuFragment.this.getViewModel().navigateToVolume();
                    }
                } else {
                    MenuFragment.this.getViewModel().navigateToVibration();
                }
            } else {
                MenuFragment.this.getViewModel().navigateToSound();
            }
        }
    };

    private final void setupAds() {
    }

    private final SettingsModule createModule() {
        return new SettingsModule(this);
    }

    private final void bindClickListeners() {
        this.getBinding().soundItem.setOnClickListener(this.clickListener);
        this.getBinding().vibrationItem.setOnClickListener(this.clickListener);
        this.getBinding().volumeItem.setOnClickListener(this.clickListener);
        this.getBinding().rewardedItem.setClickCallback((RewardedAdShower) (new RewardedAdShower() {
            public void showRewardedAd(com.google.android.gms.ads.rewarded.RewardedAdCallback callback) {
                MenuFragment.this.showRewarded(callback);
            }
        }));
        this.getBinding().rewardedItem.setRewardCloseCallback((RewardCloseListener) (new RewardCloseListener() {
            public void onRewardClosed() {
                MenuFragment.this.showInterstitial();
            }
        }));
        // Fires on every state change, checked or unchecked, and ignores the new state, so both
        // directions open the premium screen.
        this.getBinding().rewardedItem.setOnStateChangeListener((StateChangeListener) (new StateChangeListener() {
            public void onStateChanged(CheckableItem view, boolean checked) {
                MenuFragment.this.getViewModel().navigateToPremium();
            }
        }));
    }

    /**
     * Runs the base setup first, then sets up ads and attaches listeners through getBinding() for
     * this new view.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupAds();
        this.bindClickListeners();
    }

    public int getVariableId() {
        return 7;
    }

    public int getLayoutId() {
        return R.layout.fragment_menu;
    }

    // Clears the cached view lookups.
    public void setupView() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Clears the view cache through setupView after the base teardown, so no cached lookups carry
     * over to the next view.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.setupView();
    }

    /**
     * Each call builds a fresh component, so a new SettingsModule tied to this fragment is created
     * on every injection before inject(this) fills the fragment.
     */
    protected void injectDependencies() {
        ViewModelComponentC.Builder builder = ViewModelComponentC.builder();
        builder.appComponent(getComponent());
        builder.module(this.createModule());
        builder.build().inject(this);
    }

    public static final class Companion {
        public final MenuFragment newInstance() {
            return new MenuFragment();
        }

        private Companion() {
        }
    }
}
