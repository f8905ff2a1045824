/*
 * Loads flashlight entities through the GetFlashlights use case and publishes them in a
 * MutableLiveData that the fragment observes. It also stores unlocks through UnlockFlashlight.
 * Each call to loadFlashlights or unlockFlashlight runs its use case with a new callback, and both
 * use cases are disposed in onCleared.
 */
package com.solmetix.findphone.flashlight.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.solmetix.findphone.data.db.flashlight.FlashlightEntity;
import com.solmetix.findphone.domain.usecase.GetFlashlights;
import com.solmetix.findphone.domain.usecase.UnlockFlashlight;
import com.solmetix.findphone.presentation.base.BaseViewModel;

import com.ixsalor.basemvvmimpl.domain.interactor.DefaultObserver;

import ru.terrakok.cicerone.Router;

import java.util.List;

public final class FlashlightViewModel extends BaseViewModel {

    private final GetFlashlights getFlashlightUseCase;
    private final UnlockFlashlight insertFlashlightUseCase;
    /**
     * Stays empty until the first load succeeds; each success then replaces the whole list.
     */
    private final MutableLiveData<List<FlashlightEntity>> flashlights;

    public FlashlightViewModel(Router router,
                               GetFlashlights getUnlockedFlashlightUseCase,
                               UnlockFlashlight insertUnlockedFlashlightUseCase) {
        // base constructor with its default arguments
        super(null, null, 3, null);
        this.getFlashlightUseCase = getUnlockedFlashlightUseCase;
        this.insertFlashlightUseCase = insertUnlockedFlashlightUseCase;
        this.flashlights = new MutableLiveData<>();
    }

    /**
     * The load callback uses this to report errors.
     */
    public static final void showError(FlashlightViewModel viewModel, String message) {
        viewModel.showError(message);
    }

    @Override
    protected void onCleared() {
        getFlashlightUseCase.dispose();
        insertFlashlightUseCase.dispose();
    }

    public final MutableLiveData<List<FlashlightEntity>> getFlashlights() {
        return this.flashlights;
    }

    public final void loadFlashlights() {
        // Passes no parameters; the result arrives in LoadFlashlightsCallback.
        getFlashlightUseCase.execute(new LoadFlashlightsCallback(), null);
    }

    public final void unlockFlashlight(long id) {
        // Stores a new entity with this id marked unlocked; the list LiveData is not reloaded
        // here.
        insertFlashlightUseCase.execute(new UnlockCallback(),
                new UnlockFlashlight.Params(new FlashlightEntity(id, true)));
    }

    private final class LoadFlashlightsCallback extends DefaultObserver<List<FlashlightEntity>> {
        public LoadFlashlightsCallback() {
        }

        @Override
        public void onSuccess(List<FlashlightEntity> flashlights) {
            handleFlashlights(flashlights);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // After the base handling, shows the fixed message "Error" rather than the throwable's
            // text.
            showError(FlashlightViewModel.this, "Error");
        }

        public void handleFlashlights(List<FlashlightEntity> flashlights) {
            // The base onSuccess runs first, then the list is published with setValue, which
            // LiveData requires to be called on the main thread.
            super.onSuccess(flashlights);
            getFlashlights().setValue(flashlights);
        }
    }

    private final class UnlockCallback extends DefaultObserver<Boolean> {
        /**
         * Adds no handling of its own, so the unlock result is left to DefaultObserver.
         */
        public UnlockCallback() {
        }
    }
}
