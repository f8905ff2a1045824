/*
 * Lets hosted screens show or hide the activity's toolbar back button.
 */
package com.solmetix.findphone.presentation.view.activity.view;

public interface ToolbarView {
    void setBackVisible(boolean isVisible);
}
