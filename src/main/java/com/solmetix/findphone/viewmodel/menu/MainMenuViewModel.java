/*
 * Keeps an observable flag in step with the flashlight preference and turns menu actions into
 * router navigation. The constructor seeds the flag from PrefsHelper.isFlashlightEnabled and
 * registers a callback that writes each later change back with setFlashlightEnabled. Each navigate
 * method pushes one screen onto the router.
 */
package com.solmetix.findphone.viewmodel.menu;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.solmetix.findphone.ui.util.PrefsHelper;
import com.solmetix.findphone.navigation.screens.AboutScreen;
import com.solmetix.findphone.navigation.screens.HomeScreen;
import com.solmetix.findphone.navigation.screens.ProfileScreen;
import com.solmetix.findphone.navigation.screens.ShareScreen;
import com.solmetix.findphone.presentation.base.BaseViewModel;

import ru.terrakok.cicerone.Router;

public final class MainMenuViewModel extends BaseViewModel {
    private final Router router;
    private final PrefsHelper prefsHelper;

    private final ObservableField<Boolean> soundEnabled;

    public MainMenuViewModel(Router router, PrefsHelper prefsHelper) {
        super(null, null, 3, null);
        this.router = router;
        this.prefsHelper = prefsHelper;
        // The flag starts from the stored preference, so the callback registered next fires only
        // on later changes, not for this initial value.
        this.soundEnabled = new ObservableField(prefsHelper.isFlashlightEnabled());
        // Persists every change of the flag.
        this.soundEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public void onPropertyChanged(Observable sender, int propertyId) {
                PrefsHelper prefsHelper = MainMenuViewModel.this.prefsHelper;
                Boolean enabled = MainMenuViewModel.this.getSoundEnabled().get();
                // A field set to null is stored as false, because unboxing null would throw.
                if (enabled == null) {
                    enabled = false;
                }

                prefsHelper.setFlashlightEnabled(enabled);
            }
        });
    }

    @Override
    protected void dispose() {
    }

    public final ObservableField<Boolean> getSoundEnabled() {
        return this.soundEnabled;
    }

    /**
     * Menu action to screen: sound opens HomeScreen, vibration opens ProfileScreen, volume opens
     * ShareScreen and premium opens AboutScreen.
     */
    public final void navigateToSound() {
        this.router.navigateTo(new HomeScreen());
    }

    public final void navigateToVibration() {
        this.router.navigateTo(new ProfileScreen());
    }

    public final void navigateToVolume() {
        this.router.navigateTo(new ShareScreen());
    }

    public final void navigateToPremium() {
        this.router.navigateTo(new AboutScreen());
    }
}
