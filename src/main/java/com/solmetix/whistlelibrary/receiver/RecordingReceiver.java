/*
 * Forwards start-recording and end-recording broadcasts to a single Callback and logs every
 * delivery; a null intent, a missing or unknown action, or an unset callback leads to nothing.
 */
package com.solmetix.whistlelibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class RecordingReceiver extends BroadcastReceiver {
    private Callback callback;
    private final String tag = RecordingReceiver.class.getSimpleName();

    /**
     * Replaces any earlier callback; setting null stops forwarding.
     */
    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void onReceive(Context context, Intent intent) {
        Log.d(tag, "onReceive");

        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch(action) {
                    case "com.example.whistlelibrary.action.ACTION_START_RECORDING":
                        if (callback != null) {
                            callback.onStart();
                        }
                        break;
                    case "com.example.whistlelibrary.action.ACTION_END_RECORDING":
                        if (callback != null) {
                            callback.onEnd();
                        }
                }
            }
        }

    }

    /**
     * A receiver registered without a handler gets these calls on the main thread.
     */
    public interface Callback {
        void onStart();

        void onEnd();
    }
}
