/*
 * Receives control broadcasts and forwards them to a single Listener. The on/off and vibration
 * actions pass through directly, while the flashlight action passes only when the stored
 * flashlight_main preference is true. With no callback set, every action is ignored.
 */
package com.solmetix.whistlelibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

public final class ControlReceiver extends BroadcastReceiver {
    private Listener callback;

    public final void setCallback(Listener callback) {
        this.callback = callback;
    }

    public void onReceive(Context context, Intent intent) {
        // Preferences are rebuilt on each broadcast, so the flashlight check reads the currently
        // stored value.
        PreferenceManager preferences = new PreferenceManager.Builder().setContext(context).setUseDefault(false).build();

        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch(action) {
                    case "com.example.whistlelibrary.action.ACTION_TURN_OFF_ON":
                        if (callback != null) {
                            callback.onTurnOnOff();
                        }
                        break;
                    case "com.example.whistlelibrary.action.ACTION_FLASHLIGHT":
                        if (preferences.getBoolean("flashlight_main", false) && callback != null) {
                            callback.onFlashlightToggle();
                        }
                        break;
                    case "com.example.whistlelibrary.action.ACTION_VIBRATION":
                        if (callback != null) {
                            callback.onVibrate();
                        }
                }
            }
        }

    }

    /**
     * Each method corresponds to exactly one handled action.
     */
    public interface Listener {
        void onTurnOnOff();

        void onFlashlightToggle();

        void onVibrate();
    }
}
