/*
 * Callback that receives a long value when that value changes.
 */
package com.solmetix.findphone.presentation.view.views;

public interface IdListener
{
    void onValueChanged(long value);
}
