/*
 * Screen state for the sounds list: it exposes the unlocked-sound records as LiveData, loaded on
 * request through the GetSounds use case, and writes new unlock records through UnlockSound. A
 * data-binding field mirrors the music-enabled preference in both directions: it is seeded from
 * PrefsHelper, and each change is written back. Navigation goes through the injected Router, and
 * both use cases are disposed when the ViewModel is cleared.
 */
package com.solmetix.findphone.sounds.model;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.solmetix.findphone.data.db.sound.SoundEntity;
import com.solmetix.findphone.domain.usecase.GetSounds;
import com.solmetix.findphone.domain.usecase.UnlockSound;
import com.solmetix.findphone.presentation.base.BaseViewModel;
import com.solmetix.findphone.navigation.screens.GuideScreen;
import com.solmetix.findphone.navigation.screens.HistoryScreen;
import com.solmetix.findphone.ui.util.PrefsHelper;

import com.ixsalor.basemvvmimpl.domain.interactor.DefaultObserver;

import ru.terrakok.cicerone.Router;

import java.util.List;

public final class SoundsViewModel extends BaseViewModel {
    private final Router router;
    private final PrefsHelper prefsHelper;
    private final ObservableField<Boolean> soundsEnabled;
    private final MutableLiveData<List<SoundEntity>> unlockedSounds = new MutableLiveData<>();
    private final GetSounds getUnlockedSoundUseCase;
    private final UnlockSound insertUnlockedSoundUseCase;


    public SoundsViewModel(Router router, PrefsHelper prefsHelper, GetSounds getUnlockedSoundUseCase, UnlockSound insertUnlockedSoundUseCase) {
        this.router = router;
        this.prefsHelper = prefsHelper;
        this.getUnlockedSoundUseCase = getUnlockedSoundUseCase;
        this.insertUnlockedSoundUseCase = insertUnlockedSoundUseCase;
        // The field is seeded from the stored preference before the callback is attached, so this
        // first value is not written back.
        soundsEnabled = new ObservableField(prefsHelper.isMusicEnabled());
        soundsEnabled.addOnPropertyChangedCallback((Observable.OnPropertyChangedCallback)(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Boolean enabled = soundsEnabled.get();
                // A null value is stored as false, so the preference always receives a definite
                // boolean.
                prefsHelper.setMusicEnabled(enabled == null ? Boolean.FALSE : enabled);
            }
        }));
    }


    @Override
    protected void onCleared() {
        // Runs when the ViewModel's owner is finished; both use cases are disposed together here.
        this.getUnlockedSoundUseCase.dispose();
        this.insertUnlockedSoundUseCase.dispose();
    }

    public final MutableLiveData<List<SoundEntity>> getUnlockedSounds() {
        return this.unlockedSounds;
    }

    public final ObservableField<Boolean> getSoundsEnabled() {
        return this.soundsEnabled;
    }

    public final void loadUnlockedSounds() {
        // No params are passed; the result arrives later in LoadSoundsCallback, which fills
        // unlockedSounds.
        this.getUnlockedSoundUseCase.execute(new LoadSoundsCallback(), null);
    }

    public final void navigateToRewardedSounds() {
        this.router.navigateTo(new HistoryScreen());
    }

    public final void navigateToPurchaseSounds() {
        this.router.navigateTo(new GuideScreen());
    }

    public final void unlockSound(long id) {
        // Marks the sound as unlocked by building an entity with the flag set to true for the
        // given id.
        SoundEntity sound = new SoundEntity(id, true);
        this.insertUnlockedSoundUseCase.execute(new UnlockSoundCallback(), new UnlockSound.Params(sound));
    }

    private final class LoadSoundsCallback extends DefaultObserver<List<SoundEntity>> {

        public LoadSoundsCallback() {
            super();
        }

        @Override
        public void onSuccess(List<SoundEntity> sounds) {
            super.onSuccess(sounds);
            // The whole list replaces any earlier value; LiveData requires setValue to be called
            // on the main thread.
            SoundsViewModel.this.getUnlockedSounds().setValue(sounds);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // On failure the LiveData keeps its previous value (null before the first successful
            // load), and a generic message is shown.
            SoundsViewModel.this.showError("Error");
        }
    }


    /**
     * Overrides nothing, so the unlock result is left to DefaultObserver's own handling; nothing
     * here reloads unlockedSounds.
     */
    private final class UnlockSoundCallback extends DefaultObserver<Boolean> {
        public UnlockSoundCallback() {
            super();
        }

    }
}
