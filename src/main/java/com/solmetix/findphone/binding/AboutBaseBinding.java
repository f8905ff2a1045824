package com.solmetix.findphone.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views the about layout exposes; socialContainer is accepted by the constructor but
 * never stored, so only the title, container and back button are reachable.
 */
public abstract class AboutBaseBinding extends ViewDataBinding {
  public final TextView titleView;

  public final FrameLayout container;

  public final MaterialButton backButton;

  protected AboutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
      FrameLayout container, MaterialButton backButton, LinearLayout socialContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.backButton = backButton;
  }
}
