/*
 * Tests AudioRecorder and AudioDetector directly on the shadow microphone. microphone installs a
 * source that writes a signal, given as a function of the sample index, as little-endian 16-bit
 * samples. detections runs both parts until the first callback or a timeout. A steady 2500 Hz tone
 * must be detected, silence and seeded noise must not, and loudness must read each sample whole.
 */
package com.solmetix.whistlelibrary.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.IntToDoubleFunction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class AudioDetectorTest {
    private static final int SAMPLE_RATE = 44100;

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /** Feeds the shadow microphone 16-bit little-endian samples of the given signal. */
    private static void microphone(IntToDoubleFunction signal) {
        int[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    // The cast truncates toward zero, and position runs on across reads, so the
                    // signal is continuous.
                    int sample = (int) signal.applyAsDouble(position[0]++);
                    buffer[i] = (byte) sample;
                    buffer[i + 1] = (byte) (sample >> 8);
                }
                return size;
            }
        });
    }

    /** Runs the recorder and detector for at most the given time; returns the detections. */
    private static long detections(long millis) throws InterruptedException {
        AudioRecorder recorder = new AudioRecorder();
        AudioDetector detector = new AudioDetector(recorder);
        // A latch of one: later callbacks leave the count at 0, so the result is at most 1.
        CountDownLatch detected = new CountDownLatch(1);
        detector.setCallback(detected::countDown);
        recorder.start();
        detector.start();
        // Returns early on the first detection, otherwise after millis.
        detected.await(millis, TimeUnit.MILLISECONDS);
        detector.stopDetecting();
        recorder.stopRecording();
        // 1 when a detection happened, 0 when the wait timed out.
        return 1 - detected.getCount();
    }

    @Test
    public void steadyWhistleToneIsDetected() throws Exception {
        microphone(n -> 8000 * Math.sin(2 * Math.PI * 2500 * n / SAMPLE_RATE));
        assertEquals(1, detections(3000));
    }

    @Test
    public void loudnessReadsEachSampleWhole() {
        // 192 is 0x00C0: read with its low byte sign extended it was 64, below the cutoff.
        microphone(n -> 192);
        AudioRecorder recorder = new AudioRecorder();
        recorder.startRecording();
        assertNotNull(recorder.readLoudBuffer());
        microphone(n -> 100);
        // A constant 192 counts as loud and a constant 100 does not, so the cutoff lies above 100
        // and at or below 192.
        assertNull(recorder.readLoudBuffer());
    }

    @Test
    public void silenceAndNoiseAreNotDetected() throws Exception {
        microphone(n -> 0);
        assertEquals(0, detections(500));
        // A fixed seed makes the noise identical on every run.
        Random random = new Random(7);
        microphone(n -> 12000 * (random.nextDouble() * 2 - 1));
        assertEquals(0, detections(1000));
    }
}
