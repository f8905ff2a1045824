/*
 * Runs a loop on its own thread that pulls loud buffers from an AudioRecorder, checks them with a
 * musicg WhistleApi, and fires the DetectionListener when enough recent frames held a whistle. A
 * window of frameCount booleans records recent results, and silenceCount holds how many of them
 * are true. When that count reaches threshold, the window is reset and the callback runs.
 * stopDetecting() ends the loop after the current read.
 */
package com.solmetix.whistlelibrary.recording;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.util.LinkedList;

public class AudioDetector extends Thread{
    private volatile Thread thread;

    private AudioRecorder recorder;

    private DetectionListener callback;

    private com.musicg.api.WhistleApi detector;
    private com.musicg.wave.WaveHeader audioConfig;

    private LinkedList<Boolean> history = new LinkedList<>();
    private int frameCount = 1;
    private int silenceCount;
    private int threshold = 1;

    private volatile boolean detecting = false;

    public AudioDetector(AudioRecorder recorder) {
        this.recorder = recorder;

        AudioRecord record = recorder.getAudioRecord();

        int bitsPerSample = 0;

        // The bit depth follows the recorder's encoding; any other encoding leaves it at 0.
        if (record.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) {
            bitsPerSample = 16;
        } else if (record.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT){
            bitsPerSample = 8;
        }

        audioConfig = new com.musicg.wave.WaveHeader();
        audioConfig.setChannels(1);
        audioConfig.setBitsPerSample(bitsPerSample);
        audioConfig.setSampleRate(record.getSampleRate());

        detector = new com.musicg.api.WhistleApi(audioConfig);
    }

    private void resetHistory() {
        silenceCount = 0;

        history.clear();
        for (int i = 0; i < frameCount; i++) {
            history.add(false);
        }
    }

    private void notifyCallback() {
        if (callback != null) callback.onDetected();
    }

    public void setCallback(DetectionListener callback) {
        this.callback = callback;
    }

    public void stopDetecting() {
        detecting = false;
    }

    @Override
    public void run() {
        try {
            detecting = true;
            resetHistory();

            boolean hasLouds;

            while (detecting) {
                byte[] buffer = recorder.readLoudBuffer();

                if (buffer != null) {
                    hasLouds = detector.isWhistle(buffer);

                    // Removing the oldest frame's contribution before appending the new one keeps
                    // silenceCount equal to the number of true entries; with frameCount 1 and
                    // threshold 1, a single whistle frame triggers.
                    if (history.getFirst()) silenceCount--;
                    history.removeFirst();
                    history.add(hasLouds);

                    if (hasLouds) silenceCount++;

                    if (silenceCount >= threshold) {
                        resetHistory();
                        notifyCallback();
                    }
                } else {
                    // Quiet reads push a false frame, so older detections age out of the window.
                    if (history.getFirst()) silenceCount--;
                    history.removeFirst();
                    history.add(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        // Runs this object's run() on a new Thread instead of starting this Thread itself.
        thread = new Thread(this);
        thread.start();
    }
}
