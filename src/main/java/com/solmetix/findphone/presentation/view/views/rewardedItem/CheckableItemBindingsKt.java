/*
 * Connects a CheckableItemView to two-way data binding: when a listener is given, every state
 * change the view reports calls the listener's onChange so binding reads the checked value again.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem;

import androidx.databinding.InverseBindingListener;

import com.solmetix.findphone.presentation.view.views.CheckableItem;
import com.solmetix.findphone.presentation.view.views.StateChangeListener;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableItemBindingsKt {

	public static final void bindListener(CheckableItemView view, final InverseBindingListener listener) {
		// A null view is rejected with an exception.
		Intrinsics.checkParameterIsNotNull(view, "view");
		// A null listener leaves any binding listener already on the view unchanged.
		if (listener != null) {
			view.setBindingListener((StateChangeListener) (new StateChangeListener() {
				@Override
				public void onStateChanged(CheckableItem view, boolean state) {
					Intrinsics.checkParameterIsNotNull(view, "view");
					listener.onChange();
				}
			}));
		}

		SetCheckedFunction setChecked = SetCheckedFunction.instance;
		GetCheckedFunction getChecked = GetCheckedFunction.instance;
	}
}
