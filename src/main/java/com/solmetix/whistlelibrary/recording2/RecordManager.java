/*
 * Manages four recording slots with ids 1 to 4, records microphone audio into one slot at a time
 * and plays a slot back; slot file paths persist in preferences under "record" plus the id.
 * Starting a recording first stops playback and any recording in progress, then tells listeners
 * within the app by local broadcast that recording begins, and stopping sends the matching end
 * broadcast. startRecording and stopRecording share the recording flag and the recorder field, and
 * a failed start retries itself from the main looper.
 */
package com.solmetix.whistlelibrary.recording2;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solmetix.whistlelibrary.SoundPlayer;
import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class RecordManager {
    private final Context context;
    /**
     * True from a successful recorder start until stopRecording; stopAll and stopRecording both
     * check it.
     */
    private boolean recording;
    private final long firstId;
    private final long secondId;
    private final long thirdId;
    private final long fourthId;
    /**
     * A mutable copy of the four slots, so startRecording can write updated entries back.
     */
    private final Map<Long, RecordInfo> records;
    /**
     * Holds the recorder for the current attempt; it is released and set to null when a start
     * fails.
     */
    private MediaRecorder recorder;
    // Failed starts in a row; the retries end after maxRetries.
    private int failedStarts;
    private final int maxRetries = 10;
    private final SoundPlayer player;
    private final PreferenceManager preferences;

    public RecordManager(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.firstId = 1;
        this.secondId = 2;
        this.thirdId = 3;
        this.fourthId = 4;
        this.context = context;
        this.player = new SoundPlayer(context);
        PreferenceManager.Builder builder = new PreferenceManager.Builder();

        builder.setUseDefault(false);
        builder.setName("whistle_prefs");
        builder.setContext(context);
        PreferenceManager prefs = builder.build();

        // The slot paths read below default to "", so a slot that was never recorded has an empty
        // path.
        Intrinsics.checkExpressionValueIsNotNull(prefs, "PreferenceManager.Builde\u2026ext)\n            .build()");
        preferences = prefs;
        records = MapsKt.toMutableMap(MapsKt.mapOf(TuplesKt.to(Long.valueOf(firstId), new RecordInfo.Builder()
            .setId(firstId)
            .setTitle("record one")
            .setPath(preferences.getString("record1", ""))
            .build()),
            TuplesKt.to(Long.valueOf(secondId), new RecordInfo.Builder()
                .setId(secondId)
                .setTitle("record two")
                .setPath(preferences.getString("record2", ""))
                .build()),
            TuplesKt.to(Long.valueOf(thirdId), new RecordInfo.Builder()
                .setId(thirdId)
                .setTitle("record three")
                .setPath(preferences.getString("record3", ""))
                .build()),
            TuplesKt.to(Long.valueOf(fourthId), new RecordInfo.Builder()
                .setId(fourthId)
                .setTitle("record four")
                .setPath(preferences.getString("record4", ""))
                .build())
        ));
    }

    private final void sendBroadcast(String action) {
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    public final List<RecordInfo> getRecords() {
        // Returns a snapshot list of the same RecordInfo objects, so path updates made later still
        // show through them.
        return CollectionsKt.toList(records.values());
    }

    /**
     * Reports the player's isPlaying state as is.
     */
    public boolean isPlayerReady() {
        return player.isPlaying();
    }

    public final boolean isRecording() {
        return recording;
    }

    public final void playRecord(long id) {
        try {
            // the player may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            SoundPlayer soundPlayer = player;
            // A never-recorded slot's empty path is still handed to the player. Only an unknown id
            // reaches the IllegalArgumentException below, and an IOException from the player is
            // swallowed.
            RecordInfo recordInfo = records.get(id);
            if (recordInfo != null) {
                String path = recordInfo.getPath();
                if (path != null) {
                    // Plays the whole file: -1 are the player's own defaults for start and end.
                    soundPlayer.playFromUri(path, -1L, -1L);
                    return;
                }
            }
            throw new IllegalArgumentException("Id no found");
        } catch (IOException ignored) {
        }
    }

    public final void startRecording(final long id) {
        // Runs before the id check, so even an unknown id stops playback and any recording.
        stopAll();
        if (records.containsKey(id)) {
            RecordInfo info = records.get(id);

            // Each slot always records to the same file in the app's private files directory; for
            // example, id 2 writes to filesDir + "/record_2".
            final String path = context.getFilesDir() + "/record_" + info.getId();
            // Listening pauses before the recorder takes the microphone; stopRecording resumes it.
            sendBroadcast("com.example.whistlelibrary.action.ACTION_START_RECORDING");
            recorder = new MediaRecorder();

            // MediaRecorder needs the source set before the output format, and the encoder after
            // it, all before setOutputFile and prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            try {
                recorder.prepare();
                recorder.start();
                // The path is saved to the slot and to preferences only after start succeeds,
                // under the same "record" + id key the constructor reads.
                if (info != null) info.setPath(path);
                records.put(id, info);
                preferences.putString("record" + id, path);
                recording = true;
                failedStarts = 0;
            } catch (Exception e) {
                // The failed recorder is released. The microphone may still be held by the
                // listener that the start broadcast pauses, so it announces a start again and
                // retries from the main looper after 100 ms, up to maxRetries times; then it gives
                // up and announces the end, so listening resumes.
                recorder.release();
                recorder = null;
                if (++failedStarts > maxRetries) {
                    failedStarts = 0;
                    sendBroadcast("com.example.whistlelibrary.action.ACTION_END_RECORDING");
                    return;
                }
                sendBroadcast("com.example.whistlelibrary.action.ACTION_START_RECORDING");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Each retry passes through stopAll again, which at this point stops only
                        // the player because recording is still false.
                        startRecording(id);
                    }
                }, 100);
            }
        } else {
            // Reached with playback already stopped by the stopAll call above.
            throw new IllegalArgumentException("No id = " + id + " found");
        }
    }

    public void stopAll() {
        // Stops playback, then stops a recording if one is running.
        player.stop();
        if (recording) stopRecording();
    }

    public final void stopRecording() {
        // A call made while not recording does nothing, and sends no end broadcast.
        if (recording) {
            try {
                MediaRecorder mediaRecorder = recorder;

                // stop() throws RuntimeException if nothing valid was recorded, e.g. when stopped
                // right after start. The exception is swallowed after releasing the recorder, so
                // the state reset and broadcast below still happen.
                if (mediaRecorder != null) mediaRecorder.stop();

                if (mediaRecorder != null) mediaRecorder.release();
            } catch (RuntimeException e) {
                if (recorder != null) recorder.release();
            }
            recording = false;
            sendBroadcast("com.example.whistlelibrary.action.ACTION_END_RECORDING");
        }
    }
}
