/*
 * Adapts a data-binding InverseBindingListener to IdListener: every reported id change calls
 * onChange so binding re-reads the value, and the id itself is ignored.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem;

import androidx.databinding.InverseBindingListener;

import com.solmetix.findphone.presentation.view.views.IdListener;

public final class BindingRewardListener implements IdListener {
	final InverseBindingListener listener;

	BindingRewardListener(InverseBindingListener listener) {
		this.listener = listener;
	}

	@Override
	public void onValueChanged(long itemId) {
		this.listener.onChange();
	}
}
