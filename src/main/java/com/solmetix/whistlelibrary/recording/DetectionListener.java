/*
 * Called by AudioDetector on its detection thread each time the whistle count reaches its
 * threshold.
 */
package com.solmetix.whistlelibrary.recording;

public interface DetectionListener {
    void onDetected();
}
