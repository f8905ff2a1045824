/*
 * A single shared one-argument function object that returns a CheckableItemView's checked flag;
 * invoke boxes the result of readChecked, which rejects a null view.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GetCheckedFunction extends Lambda<Boolean> implements Function1<CheckableItemView, Boolean> {
	public static final GetCheckedFunction instance = new GetCheckedFunction();

	GetCheckedFunction() {
		super(1);
	}

	@Override
	public Boolean invoke(CheckableItemView view) {
		return this.readChecked(view);
	}

	public final boolean readChecked(CheckableItemView view) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		return view.getChecked();
	}
}
