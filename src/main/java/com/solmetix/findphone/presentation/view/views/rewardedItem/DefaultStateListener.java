/*
 * A StateChangeListener that rejects a null view and otherwise ignores every state change.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem;

import com.solmetix.findphone.presentation.view.views.CheckableItem;
import com.solmetix.findphone.presentation.view.views.StateChangeListener;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultStateListener implements StateChangeListener {
	/**
	 * Package-private, so only code in this package can create it.
	 */
	DefaultStateListener() {
	}

	@Override
	public void onStateChanged(CheckableItem view, boolean checked) {
		Intrinsics.checkParameterIsNotNull(view, "view");
	}
}
