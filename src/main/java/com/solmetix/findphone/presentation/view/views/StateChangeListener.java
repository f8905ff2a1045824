/*
 * Callback told which checkable item changed and its new checked value.
 */
package com.solmetix.findphone.presentation.view.views;

public interface StateChangeListener
{
    void onStateChanged(CheckableItem item, boolean value);
}
