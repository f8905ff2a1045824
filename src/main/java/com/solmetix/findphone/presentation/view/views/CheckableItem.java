/*
 * Contract for views that hold a checked state and report its changes to a group listener.
 */
package com.solmetix.findphone.presentation.view.views;

public interface CheckableItem
{
    void applyChecked(boolean checked);

    boolean getChecked();

    long getItemId();

    int getViewId();

    void setGroupListener(StateChangeListener listener);
}
