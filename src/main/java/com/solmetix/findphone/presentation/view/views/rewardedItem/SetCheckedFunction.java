/*
 * A single shared two-argument function object that sets a CheckableItemView's checked flag only
 * when it differs and returns Unit.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetCheckedFunction extends Lambda<Unit> implements Function2<CheckableItemView, Boolean, Unit> {
	public static final SetCheckedFunction instance = new SetCheckedFunction();

	SetCheckedFunction() {
		super(2);
	}

	@Override
 	public Unit invoke(CheckableItemView view, Boolean checked) {
		// Unboxing a null Boolean here throws a NullPointerException.
		this.setCheckedSafely(view, checked.booleanValue());
		return Unit.INSTANCE;
	}

	public final void setCheckedSafely(CheckableItemView view, boolean checked) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		// The check skips restyling when nothing changes, and setChecked notifies no listener.
		if (!view.matchesChecked(checked)) {
			view.setChecked(checked);
		}

	}
}
