/*
 * Abstract base for the volume row binding. It exposes the label TextView, the VolumeSwitchView
 * and the volume SeekBar as public final fields. It also holds the VolumeItemModel that the
 * subclass's setViewModel assigns and executeBindings reads. The constructor hands the binding
 * component, root and local field count to ViewDataBinding before storing the views.
 */
package com.solmetix.findphone.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.f.f.c.h.volumeviewmodel.VolumeItemModel;

public abstract class VolumeItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final com.solmetix.findphone.presentation.view.views.volumeSwitchView.VolumeSwitchView volumeSwitch;
    @NonNull
    public final SeekBar volumeBar;
    protected VolumeItemModel mViewModel;
    protected VolumeItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bar
        , android.widget.TextView label
        , com.solmetix.findphone.presentation.view.views.volumeSwitchView.VolumeSwitchView volumeSwitch
        , android.widget.TextView textView
        , SeekBar volumeBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.volumeSwitch = volumeSwitch;
        this.volumeBar = volumeBar;
    }
}
