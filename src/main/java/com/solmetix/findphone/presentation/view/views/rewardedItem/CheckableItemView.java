/*
 * A LinearLayout row with a title that holds a checked flag and reports its changes. The
 * constructor reads attributes, inflates the layout and then sets the title, and that order
 * matters because applyTitle needs both the inflated title view and the title attribute. Clicks
 * toggle the flag only after setOnStateChangeListener installs a click listener. changeState
 * applies the new value, restyles the title and tells the user, binding and group listeners, in
 * that order, whereas setChecked changes the flag silently.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solmetix.findphone.AttrIds;
import com.solmetix.findphone.presentation.view.views.CheckableItem;
import com.solmetix.findphone.presentation.view.views.StateChangeListener;
import com.solmetix.whistleflashlight.R;

import kotlin.jvm.internal.Intrinsics;

public class CheckableItemView extends LinearLayout implements CheckableItem {

	private   boolean 				checked;
	private   TextView titleView;

	private   StateChangeListener 	stateChangeListener;
	private   StateChangeListener 	groupListener;
	private   StateChangeListener 	bindingListener;

	/**
	 * When false, a non-forced change to unchecked is ignored, although the listeners are still
	 * told the current value.
	 */
	private   boolean 				updateOnChange;
	private   String 				title;
	/**
	 * When true, the title's colour and typeface are left as the layout defines them.
	 */
	private   boolean 				skipStyling;
	private long itemId;

	public CheckableItemView(Context context, AttributeSet attrsSet) {
		super(context, attrsSet);
		// readAttributes below overwrites this with the attribute, whose default is also true.
		this.updateOnChange = true;

		readAttributes(attrsSet);
		inflateViews();
		applyTitle();
	}

	private void updateTitleStyle() {
		if (!skipStyling) {
			Typeface typeface;
			// Checked and unchecked differ here only in typeface: "sans-serif" when checked,
			// "sans-serif-light" otherwise.
			if (checked) {
				titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_color));
				typeface = Typeface.create("sans-serif", Typeface.NORMAL);
			} else {
				titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_color));
				typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
			}

			titleView.setTypeface(typeface);
		}
	}

	private void changeState(boolean checked, boolean force) {
		// The value is applied when forced, when updateOnChange is on, or when checking. Example:
		// with updateOnChange false, clicking a checked row calls changeState(false, false), the
		// row stays checked and the listeners receive true.
		if (force || updateOnChange || checked){
			this.checked = checked;
			updateTitleStyle();
		}

		// Listeners receive the resulting flag, not the requested one.
		if (stateChangeListener != null)
			stateChangeListener.onStateChanged(this, this.checked);
		if (bindingListener != null)
			bindingListener.onStateChanged(this, this.checked);
		// The group listener runs last, so the user and binding listeners see this change before
		// another item is unchecked.
		if (groupListener != null)
			groupListener.onStateChanged(this, this.checked);
	}

	private void applyTitle() {
		titleView.setText(title);
	}

	private void inflateViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_item, this);
		titleView = findViewById(R.id.title);
	}

	private void readAttributes(AttributeSet attrsSet) {
		Context context = getContext();
		final TypedArray a = context.getTheme().obtainStyledAttributes(attrsSet,
				AttrIds.attrsBasic, 0, 0);
		// Read by position in AttrIds.attrsBasic; a missing title gives null, and a missing item
		// id gives 0.
		title = a.getString(2);
		itemId = a.getInt(0, 0);
		updateOnChange = a.getBoolean(3, true);
		skipStyling = a.getBoolean(1, false);
		a.recycle();
	}

	@Override
	public void setGroupListener(StateChangeListener listener) {
		groupListener = listener;
	}

	@Override
     public long getItemId() {
		return itemId;
	}

	@Override
    public int getViewId() {
		return getId();
	}

    /**
     * Lets the binding setters skip a write when the value is already in place.
     */
    public boolean matchesChecked(boolean checked) {
		return getChecked() == checked;
	}

	@Override
    public void applyChecked(boolean checked) {
		// Forced, so the value is always applied and all listeners are notified.
		changeState(checked, true);
	}

	public final void setBindingListener(StateChangeListener listener) {
		Intrinsics.checkParameterIsNotNull(listener, "listener");
		this.bindingListener = listener;
	}

	/**
	 * Unlike applyChecked this notifies no listener, so a value pushed in by binding does not
	 * trigger a change event back.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		updateTitleStyle();
	}

	public void setOnStateChangeListener(StateChangeListener listener) {
		stateChangeListener = listener;
		OnClickListener onClickListener;

		// A null listener clears the click listener, so clicks no longer toggle the row.
		if (listener == null) {
			onClickListener = null;
		} else {
			onClickListener = new OnClickListener() {
				@Override
                public final void onClick(View passedView) {
					// force is false, so updateOnChange decides whether a click may uncheck.
					changeState(!checked, false);
				}
			};
		}

		setOnClickListener(onClickListener);
	}

	@Override
	public boolean getChecked() {
		return checked;
	}

	/**
	 * Returns the item id read from attributes or set later, which is separate from the View id
	 * that getViewId returns.
	 */
	public final long getId$app_release() {
		return itemId;
	}

	public final void setId$app_release(long itemId) {
		this.itemId = itemId;
	}

	public final void setTitle(String title) {
		// The title must be non-null; both the field and the shown text are updated.
		Intrinsics.checkParameterIsNotNull(title, "title");
		this.title = title;
		titleView.setText(title);
	}
}
