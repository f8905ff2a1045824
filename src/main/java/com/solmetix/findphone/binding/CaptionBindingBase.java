/*
 * Abstract base for a caption row binding: it keeps the caption TextView handed in by the subclass
 * constructor, and the ProfileItemViewModel field that the subclass assigns in setViewModel and
 * reads while binding.
 */
package com.solmetix.findphone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.f.f.c.b.viewmodel.ProfileItemViewModel;

public abstract class CaptionBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView captionText;
    protected ProfileItemViewModel mViewModel;
    protected CaptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView captionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captionText = captionText;
    }
}
