/*
 * Loads recordings and records unlocks through two use cases, publishing the loaded list to
 * recordsLiveData for the view. loadRecords runs the get use case with a RecordsObserver that logs
 * the list size and posts the list as received, or shows an error message on failure. unlockRecord
 * runs the unlock use case with an observer left on DefaultObserver's defaults, and dispose
 * releases both use cases.
 */
package com.solmetix.findphone.viewmodel.record;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.solmetix.findphone.data.db.record.RecordEntity;
import com.solmetix.findphone.domain.usecase.GetRecords;
import com.solmetix.findphone.domain.usecase.UnlockRecord;
import com.solmetix.findphone.presentation.base.BaseViewModel;

import ru.terrakok.cicerone.Router;

import com.ixsalor.basemvvmimpl.domain.interactor.DefaultObserver;

import java.util.List;

public final class RecordViewModel extends BaseViewModel {
    private final GetRecords getUnlockedRecordsUseCase;
    private final UnlockRecord insertUnlockedRecordUseCase;
    private final MutableLiveData<List<RecordEntity>> recordsLiveData;
    /**
     * Log tag equal to the simple class name, RecordViewModel.
     */
    private final String TAG = RecordViewModel.class.getSimpleName();

    public RecordViewModel(Router router, GetRecords getUnlockedRecordsUseCase, UnlockRecord insertUnlockedRecordUseCase) {
        super(null, null, 3, null);
        this.getUnlockedRecordsUseCase = getUnlockedRecordsUseCase;
        this.insertUnlockedRecordUseCase = insertUnlockedRecordUseCase;
        this.recordsLiveData = new MutableLiveData();
    }

    @Override
    protected void dispose() {
        this.getUnlockedRecordsUseCase.dispose();
        this.insertUnlockedRecordUseCase.dispose();
    }

    public final MutableLiveData<List<RecordEntity>> getRecords() {
        return this.recordsLiveData;
    }

    public final void loadRecords() {
        // Passes no parameters; each call starts a new load with a new observer.
        this.getUnlockedRecordsUseCase.execute(new RecordViewModel.RecordsObserver(), null);
    }

    public final void unlockRecord(long recordId) {
        // Built from the record id and true and wrapped in Params; the Boolean result is left to
        // DefaultObserver's default callbacks.
        RecordEntity unlockedRecord = new RecordEntity(recordId, true);
        this.insertUnlockedRecordUseCase.execute(new RecordViewModel.UnlockObserver(), new UnlockRecord.Params(unlockedRecord));
    }

    private final class UnlockObserver extends DefaultObserver<Boolean> {
        public UnlockObserver() {
            super();
        }
    }

    private final class RecordsObserver extends DefaultObserver<List<RecordEntity>> {
        public RecordsObserver() {
            super();
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            RecordViewModel.this.showError("Unknown error");
        }

        @Override
        public void onSuccess(List<RecordEntity> obj) {
            super.onSuccess(obj);
            Log.d(TAG, "size = " + obj.size());
            // The same list instance is posted without copying; setValue requires the main thread.
            RecordViewModel.this.getRecords().setValue(obj);
        }
    }
}
