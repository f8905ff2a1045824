/*
 * Callback that receives whether the whistle service is currently running.
 */
package com.solmetix.whistlelibrary;

public interface StateListener {
    void onStateChanged(boolean running);
}
