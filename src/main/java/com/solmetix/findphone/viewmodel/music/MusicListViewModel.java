/*
 * Loads the music list and records unlocks through two use cases, publishing results for the view
 * to observe. loadMusic runs the get use case with a MusicListObserver, which on success posts a
 * mutable copy of the list to musicList and on error shows a message. unlockMusic runs the unlock
 * use case with an observer that keeps DefaultObserver's default handling. dispose releases both
 * use cases, and the selected position is plain state held for the view.
 */
package com.solmetix.findphone.viewmodel.music;

import androidx.lifecycle.MutableLiveData;

import com.solmetix.findphone.data.db.music.MusicEntity;
import com.solmetix.findphone.domain.usecase.GetMusic;
import com.solmetix.findphone.domain.usecase.UnlockMusic;
import com.solmetix.findphone.presentation.base.BaseViewModel;

import ru.terrakok.cicerone.Router;

import com.ixsalor.basemvvmimpl.domain.interactor.DefaultObserver;

import java.util.List;

public final class MusicListViewModel extends BaseViewModel {
    private final GetMusic getUnlockedMusicUseCase;
    private final UnlockMusic insertUnlockedMusicUseCase;
    private final MutableLiveData<List<MusicEntity>> musicList;

    private int selectedPosition;

    public MusicListViewModel(Router router, GetMusic getUnlockedMusicUseCase, UnlockMusic insertUnlockedMusicUseCase) {
        super(null, router, 1, null);
        this.getUnlockedMusicUseCase = getUnlockedMusicUseCase;
        this.insertUnlockedMusicUseCase = insertUnlockedMusicUseCase;
        this.musicList = new MutableLiveData();
    }

    @Override
    protected void dispose() {
        this.getUnlockedMusicUseCase.dispose();
        this.insertUnlockedMusicUseCase.dispose();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final MutableLiveData<List<MusicEntity>> getMusicList() {
        return this.musicList;
    }

    public final void loadMusic() {
        // No parameters are passed; each call starts a new load with its own observer.
        this.getUnlockedMusicUseCase.execute(new MusicListViewModel.MusicListObserver(), null);
    }

    /**
     * Without permission to read the device's songs there is nothing to list: the screen closes.
     */
    public final void onPermissionDenied() {
        handleBackPressed();
    }

    public final void unlockMusic(long musicId) {
        // The entity is built from the id and true, then wrapped in Params; the Boolean result
        // reaches only DefaultObserver's default callbacks.
        MusicEntity unlockedMusic = new MusicEntity(musicId, true);
        this.insertUnlockedMusicUseCase.execute(new MusicListViewModel.UnlockObserver(), new UnlockMusic.Params(unlockedMusic));
    }

    private final class UnlockObserver extends DefaultObserver<Boolean> {
        public UnlockObserver() {
            super();
        }
    }

    private final class MusicListObserver extends DefaultObserver<List<MusicEntity>> {
        public MusicListObserver() {
            super();
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            MusicListViewModel.this.showError("Error");
        }

        @Override
        public void onSuccess(List<MusicEntity> obj) {
            super.onSuccess(obj);
            // setValue must run on the main thread, so results have to arrive there; the copy
            // keeps later edits apart from the use case's own list.
            MusicListViewModel.this.getMusicList().setValue(kotlin.collections.CollectionsKt.toMutableList(obj));
        }
    }
}
