/*
 * Holds the profile list and a night-mode flag for ProfilesFragment. The constructor starts
 * GetAllItems at once. Its ProfilesCallback stores a mutable copy of the result in
 * profilesLiveData, or reports the error message through showError. nightModeField starts from
 * PrefsHelper.isFlashlightEnabled and writes every change back through setFlashlightEnabled, while
 * syncNightMode reads the preference into it again. onCleared disposes the use case, and
 * openAddProfile hands navigation to the Router.
 */
package com.solmetix.findphone.f.f.c.b.viewmodel;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.domain.usecase.GetAllItems;
import com.solmetix.findphone.presentation.base.BaseViewModel;
import com.solmetix.findphone.navigation.screens.RateScreen;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.ixsalor.basemvvmimpl.domain.interactor.DefaultObserver;

import ru.terrakok.cicerone.Router;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilesViewModel extends BaseViewModel {
    private final GetAllItems getProfilesUseCase;
    private final ObservableField<Boolean> nightModeField;
    private final PrefsHelper prefsHelper;
    private final MutableLiveData<List<Profile>> profilesLiveData;
    private final Router router;

    private final class ProfilesCallback extends DefaultObserver<List<Profile>> {
        public ProfilesCallback() {
        }

        /**
         * A mutable list is needed because ProfilesFragment.refreshProfileList replaces entries in
         * it with List.set.
         */
        @Override
        public void onSuccess(List<Profile> list) {
            Intrinsics.checkParameterIsNotNull(list, "obj");
            super.onSuccess(list);
            // The list is passed through kotlin.collections.CollectionsKt.toMutableList before it reaches the LiveData.
            getProfiles().setValue(kotlin.collections.CollectionsKt.toMutableList(list));
        }

        @Override
        public void onError(Throwable th) {
            Intrinsics.checkParameterIsNotNull(th, "throwable");
            super.onError(th);
            ProfilesViewModel profilesViewModel = ProfilesViewModel.this;
            // A throwable without a message is shown as Unknown error.
            String message = th.getMessage();
            if (message == null) {
                message = "Unknown error";
            }
            ProfilesViewModel.postError(profilesViewModel, message);
        }
    }

    public ProfilesViewModel(Router router, PrefsHelper prefsHelper, GetAllItems getProfilesUseCase) {
        super(null, null, 3, null);
        Intrinsics.checkParameterIsNotNull(router, "router");
        Intrinsics.checkParameterIsNotNull(prefsHelper, "prefsHelper");
        Intrinsics.checkParameterIsNotNull(getProfilesUseCase, "getProfilesUseCase");
        this.router = router;
        this.prefsHelper = prefsHelper;
        this.getProfilesUseCase = getProfilesUseCase;
        this.profilesLiveData = new MutableLiveData<>();
        // The preference is read once here. Later changes are picked up only when syncNightMode
        // runs.
        this.nightModeField = new ObservableField<>(Boolean.valueOf(prefsHelper.isFlashlightEnabled()));
        this.nightModeField.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                PrefsHelper helper = ProfilesViewModel.this.prefsHelper;
                Boolean value = ProfilesViewModel.this.getNightMode().get();
                // A cleared field is stored as false.
                if (value == null) {
                    value = Boolean.valueOf(false);
                }
                helper.setFlashlightEnabled(value);
            }
        });
        // Loading starts in the constructor, before any fragment observes. LiveData hands its
        // latest value to observers that register later.
        loadProfiles();
    }

    public static final void postError(ProfilesViewModel profilesViewModel, String message) {
        profilesViewModel.showError(message);
    }

    private final void loadProfiles() {
        this.getProfilesUseCase.execute(new ProfilesCallback(), null);
    }

    @Override
    protected void onCleared() {
        // Releases the use case when the view model is cleared.
        this.getProfilesUseCase.dispose();
    }

    public final void syncNightMode() {
        // ObservableField notifies only when the new value differs from the held one, so the
        // callback writes back only on an actual change.
        this.nightModeField.set(this.prefsHelper.isFlashlightEnabled());
    }

    public final ObservableField<Boolean> getNightMode() {
        return this.nightModeField;
    }

    public final MutableLiveData<List<Profile>> getProfiles() {
        return this.profilesLiveData;
    }

    public final void openAddProfile() {
        this.router.navigateTo(new RateScreen());
    }
}
