/*
 * Loads stored vibration unlock records into LiveData and writes new unlock records.
 * loadUnlockedVibrations runs the query use case, and its observer posts the list or shows an
 * error. unlockVibration stores an entity marked unlocked; its observer adds no handling, so the
 * published list only changes on the next loadUnlockedVibrations call. Both use cases are disposed
 * when the view model is cleared.
 */
package com.solmetix.findphone.vibration.unlock;

import androidx.lifecycle.MutableLiveData;

import com.solmetix.findphone.data.db.vibration.VibrationEntity;
import com.solmetix.findphone.domain.usecase.DeleteEntityUseCase;
import com.solmetix.findphone.domain.usecase.GetVibrations;
import com.solmetix.findphone.presentation.base.BaseViewModel;
import com.ixsalor.basemvvmimpl.domain.interactor.DefaultObserver;

import ru.terrakok.cicerone.Router;

import java.util.List;

public final class UnlockVibrationViewModel extends BaseViewModel {
    private final GetVibrations getUnlockedVibrationsUseCase;
    private final DeleteEntityUseCase insertUnlockedVibrationInteractor;
    private final MutableLiveData<List<VibrationEntity>> unlockedVibrations;

    public UnlockVibrationViewModel(Router router,
                                    GetVibrations getUnlockedVibrationsUseCase,
                                    DeleteEntityUseCase insertUnlockedVibrationInteractor) {
        // The router is not passed on; the base view model is built with its defaults.
        super();
        this.getUnlockedVibrationsUseCase = getUnlockedVibrationsUseCase;
        this.insertUnlockedVibrationInteractor = insertUnlockedVibrationInteractor;
        unlockedVibrations = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        // Disposes both use cases so pending work stops once the view model is cleared.
        getUnlockedVibrationsUseCase.dispose();
        insertUnlockedVibrationInteractor.dispose();
    }

    public void loadUnlockedVibrations() {
        // The query takes no parameters, so null is passed.
        getUnlockedVibrationsUseCase.execute(new VibrationsObserver(), null);
    }

    public MutableLiveData<List<VibrationEntity>> getUnlockedVibrations() {
        return unlockedVibrations;
    }

    public void unlockVibration(long vibrationId) {
        // A new entity with the given id and unlocked set to true is stored through the entity use
        // case.
        final VibrationEntity vibrationEntity = new VibrationEntity(vibrationId, true);
        insertUnlockedVibrationInteractor.execute(new InsertObserver(),
                new DeleteEntityUseCase.EntityParams(vibrationEntity));
    }

    private final class VibrationsObserver extends DefaultObserver<List<VibrationEntity>> {
        @Override
        public void onSuccess(List<VibrationEntity> obj) {
            super.onSuccess(obj);
            // postValue allows this callback to run off the main thread; observers receive the
            // list on the main thread.
            unlockedVibrations.postValue(obj);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            showError("Error");
        }
    }

    private final class InsertObserver extends DefaultObserver<Boolean> {
    }
}
