/*
 * Coordinates a set of CheckableItems so that selecting one unchecks the previous selection, like
 * a radio group. addItem gives every item the same stateListener as its group listener and adopts
 * an item that is already checked as the selection. When an item reports a change, the listener
 * unchecks the old selection through applyChecked(false) if its id differs and then records the
 * reporting item as selectedItem.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem;

import com.solmetix.findphone.presentation.view.views.CheckableItem;
import com.solmetix.findphone.presentation.view.views.StateChangeListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CheckableItemGroup {
	private final ArrayList<CheckableItem> items = new ArrayList<>();
	private CheckableItem selectedItem;
	private final StateChangeListener stateListener = new StateChangeListener() {
        @Override
        public void onStateChanged(CheckableItem view, boolean state) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            // With no selection yet, the reporting item is simply recorded.
            if (getSelectedItem(CheckableItemGroup.this) != null) {
                long itemId = view.getItemId();
                CheckableItem selected = getSelectedItem(CheckableItemGroup.this);
                // Items are compared by item id, not by reference, so two items sharing an id do
                // not uncheck each other.
                if (selected == null || itemId != selected.getItemId()) {
                    selected = getSelectedItem(CheckableItemGroup.this);
                    if (selected != null) {
                        // applyChecked notifies the old item's group listener, which re-enters
                        // this method with the old item and briefly stores it as selected; the
                        // line below then overwrites that with the reporting item. Example: B
                        // clicked while A is selected gives A unchecked and then B selected.
                        selected.applyChecked(false);
                    }
                }
            }

            setSelectedItem(CheckableItemGroup.this, view);
        }
    };

	public final void addItem(CheckableItem checkableItem) {
	   Intrinsics.checkParameterIsNotNull(checkableItem, "checkableItem");
	   // The group listener is attached before the item is stored, so later changes to the item
	   // reach the group.
	   checkableItem.setGroupListener(stateListener);
	   items.add(checkableItem);
	   if (checkableItem.getChecked()) {
		   CheckableItem selected = selectedItem;
		   if (selected != null) {
			   // This call re-enters stateListener with the old item, which stores it as selected;
			   // the assignment below then replaces it with the new checked item.
			   selected.applyChecked(false);
		   }

	   		selectedItem = checkableItem;
	   }
	}

	/**
	 * Static accessors let the anonymous listener read and write the field through the owning
	 * group.
	 */
	public static final CheckableItem getSelectedItem(CheckableItemGroup group) {
		return group.selectedItem;
	}

	public static final void setSelectedItem(CheckableItemGroup group, CheckableItem item) {
		group.selectedItem = item;
	}
}
