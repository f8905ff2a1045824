/*
 * Holds the volume label as an observable string for a bound view; the fragment calls showVolume
 * with the seek bar progress whenever that progress changes.
 */
package com.solmetix.findphone.f.f.c.h.volumeviewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.solmetix.findphone.presentation.base.BaseViewModel;
import com.solmetix.whistleflashlight.R;

import ru.terrakok.cicerone.Router;

public final class VolumeItemModel extends BaseViewModel {
    private final ObservableField<String> volumeText;

    public VolumeItemModel(Router router) {
        super(null, null, 3, null);
        this.volumeText = new ObservableField<>();
    }

    @Override
    protected void onCleared() {
    }

    public final ObservableField<String> getVolumeText() {
        return this.volumeText;
    }

    public final void showVolume(Context context, int percent) {
        // Joins the localized label, a colon and the percent, so 55 becomes "<label>: 55%"; the
        // number is not clamped.
        this.volumeText.set(context.getString(R.string.nav_volume) + ": " + percent + '%');
    }
}
