/*
 * Static binding adapters for CheckableRewardedItemView, each forwarding to one shared Companion
 * that does the work. The getters read the checked and unlocked flags. The checked and unlocked
 * setters compare first and write only on a difference, so an unchanged value does not restyle the
 * row or re-register click handling. setBindingListener wraps a data-binding listener in
 * BindingRewardListener so that unlocking the item tells binding to re-read.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem;

import androidx.databinding.InverseBindingListener;

import com.solmetix.findphone.presentation.view.views.IdListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckableRewardedItemBindings {

	public static final boolean isChecked(CheckableRewardedItemView view) {
		return companion.isChecked(view);
	}

	public static final boolean isUnlocked(CheckableRewardedItemView view) {
		return companion.isUnlocked(view);
	}

	public static final void setItemId(CheckableRewardedItemView iv, long itemId) {
		companion.setItemId(iv, itemId);
	}

	public static final void setChecked(CheckableRewardedItemView view, boolean checked) {
		companion.setChecked(view, checked);
	}

	public static final void setTitle(CheckableRewardedItemView iv, String title) {
		companion.setTitle(iv, title);
	}

	public static final void setUnlocked(CheckableRewardedItemView view, boolean unlocked) {
		companion.setUnlocked(view, unlocked);
	}

	public static final void setBindingListener(CheckableRewardedItemView view, InverseBindingListener listener) {
		companion.setBindingListener(view, listener);
	}

	/**
	 * Created once when the class loads and shared by every static adapter above.
	 */
	public static final CheckableRewardedItemBindings.Companion companion = new
			Companion(null);

	public static final class Companion {

		public final boolean isChecked(CheckableRewardedItemView view) {
			Intrinsics.checkParameterIsNotNull(view, "view");
			return view.getChecked();
		}

		public final boolean isUnlocked(CheckableRewardedItemView view) {
			Intrinsics.checkParameterIsNotNull(view, "view");
			return view.isUnlocked();
		}

		public final void setItemId(CheckableRewardedItemView iv, long itemId) {
			Intrinsics.checkParameterIsNotNull(iv, "iv");
			iv.setItemId(itemId);
		}

		public final void setChecked(CheckableRewardedItemView view, boolean checked) {
			Intrinsics.checkParameterIsNotNull(view, "view");
			// view.setChecked notifies no listener, so a value written by binding does not come
			// back as a change event.
			if (!view.matchesChecked(checked)) {
				view.setChecked(checked);
			}
		}

		public final void setTitle(CheckableRewardedItemView iv, String title) {
			Intrinsics.checkParameterIsNotNull(iv, "iv");
			Intrinsics.checkParameterIsNotNull(title, "title");
			iv.setTitle(title);
		}

		public final void setUnlocked(CheckableRewardedItemView view, boolean unlocked) {
			Intrinsics.checkParameterIsNotNull(view, "view");
			// The comparison avoids repeating setUnlocked, which toggles the ad image and replaces
			// the click listener every time it runs.
			if (!view.matchesUnlocked(unlocked)) {
				view.setUnlocked(unlocked);
			}
		}

		public final void setBindingListener(CheckableRewardedItemView view,
				InverseBindingListener listener) {
			Intrinsics.checkParameterIsNotNull(view, "view");
			// A null listener leaves the view's previous reward listener in place.
			if (listener != null) {
				view.setBindingListener((IdListener) (new BindingRewardListener(listener)));
			}

		}

		private Companion() {
		}

		/**
		 * The marker argument is ignored; this public constructor only forwards to the private one
		 * so the static field above can create the instance.
		 */
		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
