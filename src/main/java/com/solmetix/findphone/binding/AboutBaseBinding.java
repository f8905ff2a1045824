/*
 * Exposes three views of the About layout, the back label, the content frame and the rate button,
 * as final public fields. They are assigned once, after ViewDataBinding is initialized, from views
 * that a subclass constructor has already located and cast.
 */
package com.solmetix.findphone.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AboutBaseBinding extends ViewDataBinding {
  public final TextView back;

  public final FrameLayout container;

  public final MaterialButton rate;

  protected AboutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView back,
      FrameLayout container, MaterialButton rate, LinearLayout socialContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.container = container;
    this.rate = rate;
  }
}
