/*
 * Runs as an Android service that keeps audio detection going and toggles an alarm each time the
 * detector fires. onStartCommand opens the preference store and registers two receivers: a local
 * one that pauses listening around app recordings, and one for on/off, vibration and flashlight
 * controls. It then builds the notification from the stored config and starts the recorder and
 * detector threads. A detection passes through stateListener to toggleAlarm, which alternately
 * plays and stops the alarm and resumes listening after a delay. Shutdown stops playback and
 * listening, broadcasts the static running flag and unregisters both receivers.
 */
package com.solmetix.whistlelibrary;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;
import com.solmetix.whistlelibrary.music.MusicRepository;
import com.solmetix.whistlelibrary.notify.VibratorHelper;
import com.solmetix.whistlelibrary.receiver.ControlReceiver;
import com.solmetix.whistlelibrary.receiver.RecordingReceiver;
import com.solmetix.whistlelibrary.recording.AudioDetector;
import com.solmetix.whistlelibrary.recording.AudioRecorder;
import com.solmetix.whistlelibrary.recording.DetectionListener;
import com.solmetix.whistlelibrary.recording2.RecordManager;
import com.solmetix.whistlelibrary.vibration.TorchPatternPlayer;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WhistleService extends Service {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so Companion.isRunning can report it without an instance. It is set in
     * onStartCommand, cleared in shutdown and checked by the resume timer.
     */
    private static boolean running;
    private final WhistleService.LocalBinder binder = new LocalBinder();
    private final GsonHelper configParser = new GsonHelper();
    /**
     * Null until loadConfig finds a stored config or setConfig is called. play is reached only
     * through toggleAlarm, which does nothing on null.
     */
    private Config config;
    private PreferenceManager preferenceManager;
    private Class<?> activityClass;
    private ForegroundNotifier foregroundNotifier;
    private MusicRepository musicRepository;
    private RecordManager recordManager;
    /**
     * Lazy, so each helper is built on first use. releaseResources also calls getValue, so the
     * helpers are created at the first release even if play never ran.
     */
    private final Lazy<VibratorHelper> vibratorHelper = LazyKt.lazy(() -> new VibratorHelper(this));
    private final Lazy<TorchPatternPlayer> torchPlayer = LazyKt.lazy(() -> new TorchPatternPlayer(this));
    /**
     * True from the toggle that starts playback until the next one stops it. onDestroy checks it
     * to release playback before shutdown.
     */
    private boolean alarmPlaying;
    private AudioRecorder audioRecorder;
    private AudioDetector audioDetector;
    private final DetectionListener stateListener = new DetectionListener() {
        @Override
        public void onDetected() {
            // Detections are dropped while DetectionGuard reports this service as blocked.
            if (!DetectionGuard.INSTANCE.isBlocked(WhistleService.this)) {
                toggleAlarm();
            }
        }
    };
    private RecordingReceiver localReceiver;
    private ControlReceiver receiver;

    private final void loadConfig() {
        // Without a stored "config" entry the field is left untouched, so a first start keeps
        // config null.
        if (this.preferenceManager.contains("config")) {
            String json = this.preferenceManager.getString("config", "");
            // Goes through setConfig rather than assigning the field, so loaded configs and
            // configs set from outside take the same path.
            this.setConfig(this.configParser.fromJson(json, Config.class));
        }
    }

    final boolean isAlarmPlaying() {
        return this.alarmPlaying;
    }

    private final TorchPatternPlayer getTorchPlayer() {
        return this.torchPlayer.getValue();
    }

    private final VibratorHelper getVibratorHelper() {
        return this.vibratorHelper.getValue();
    }

    /**
     * Each detection flips alarmPlaying and starts or stops playback; the listeners are torn down
     * first so the sound being played is not picked up as another whistle.
     */
    private final void toggleAlarm() {
        if (this.config != null) {
            this.stopRecorders();
            if (this.alarmPlaying) {
                this.alarmPlaying = !this.alarmPlaying;
                this.releaseResources();
            } else {
                this.alarmPlaying = !this.alarmPlaying;
                this.play();
            }

            // Listening is resumed shortly after the detected whistle has been handled.
            new Timer("SettingUp", false).schedule(new TimerTask() {
                @Override
                public void run() {
                    Config current = WhistleService.this.config;
                    // Nothing resumes when the service was shut down or turned off in the meantime.
                    // A null config here means the service was reset; power saving is then assumed.
                    if (!running || current != null && !current.isTurnOn()) return;
                    // Listening resumes in both branches, so while the alarm plays the detector
                    // keeps running and the next detection stops the alarm.
                    startRecording(current != null ? current.isPowerSaver() : true);
                }
            }, 300L);
            // Counts every toggle, so one ring-and-stop cycle adds two.
            this.incrementCounter();
        }
    }

    /**
     * Rings the alarm the config describes: the chosen song range, else the recording, else the
     * bundled sound, at the chosen volume, with the vibration effect and torch pattern when on.
     */
    private final void play() {
        // Both helpers are created together on the first play, so recordManager is non-null
        // whenever musicRepository is.
        if (this.musicRepository == null) {
            this.musicRepository = new MusicRepository(this);
            this.recordManager = new RecordManager(this);
        }
        Config.Volume volume = this.config.getVolume();
        if (volume.isAutoChangeVolume()) {
            AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            // Integer arithmetic: a stream maximum of 15 at volumeValue 50 gives 15 * 50 / 100 =
            // 7, and 100 gives the full 15. The final 0 passes no UI flags.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume.getVolumeValue() / 100, 0);
        }
        // A chosen song comes first, then a recording, then the sound id; -1 marks an unset song
        // or recording.
        if (this.config.getMusic().getMusicId() != -1L) {
            this.musicRepository.playMusic(this.config.getMusic());
        } else if (this.config.getRecordId() != -1L) {
            this.recordManager.playRecord(this.config.getRecordId());
        } else {
            this.musicRepository.playSound(this.config.getSoundId());
        }
        // Vibration and torch run alongside whichever audio was chosen and are read from the
        // config at play time, so toggles made from the notification apply to the next ring.
        if (this.config.getVibration().isVibration()) {
            this.getVibratorHelper().playEffect(this.config.getVibration().getVibrationId());
        }
        if (this.config.getFlashlight().isFlashlight()) {
            this.getTorchPlayer().playPatternById(this.config.getFlashlight().getFlashlightId());
        }
    }

    private final void setupNotification() {
        // Only a start with no config reads preferences; a config set earlier through setConfig is
        // kept.
        if (this.config == null) {
            this.loadConfig();
        }

        // A new notifier is built on every start command. It uses the activity class from the
        // latest intent, or the one kept from earlier starts.
        this.foregroundNotifier = new ForegroundNotifier(this, this.activityClass);
        this.foregroundNotifier.applyConfig(this.config);
    }

    private final void registerLocalReceiver() {
        // A repeated start replaces the receiver of the earlier one.
        this.unregisterLocalReceiver();
        this.localReceiver = new RecordingReceiver();
        this.localReceiver.setCallback(new RecordingReceiver.Callback() {
            @Override
            public void onStart() {
                // Reads the field once into a local so the null check and the call see the same
                // config.
                Config current = config;
                if (current != null && current.isTurnOn()) {
                    stopRecorders();
                }
            }

            @Override
            public void onEnd() {
                Config current = config;
                if (current != null && current.isTurnOn()) {
                    // Unlike the start command and the on/off control, this resume does not check
                    // isPowerSaver.
                    startRecording(config != null ? config.isPowerSaver() : true);
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.whistlelibrary.action.ACTION_START_RECORDING");
        filter.addAction("com.example.whistlelibrary.action.ACTION_END_RECORDING");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.localReceiver, filter);
    }

    private final void registerControlReceiver() {
        // A repeated start replaces the receiver of the earlier one.
        this.unregisterControlReceiver();
        this.receiver = new ControlReceiver();
        this.receiver.setCallback(new ControlReceiver.Listener() {
            @Override
            public void onTurnOnOff() {
                if (config != null) {
                    // Flips the on flag in place and refreshes the notification before changing
                    // listening. The notification therefore shows the new state even when power
                    // saving keeps the detector off.
                    config.setTurnOn(!config.isTurnOn());
                    foregroundNotifier.applyConfig(config);
                    if (config.isTurnOn()) {
                        if (!config.isPowerSaver()) {
                            startRecording(config != null ? config.isPowerSaver() : true);
                        }
                    } else {
                        stopRecorders();
                    }
                }
            }

            @Override
            public void onVibrate() {
                if (config != null) {
                    Config.Vibration vibration = config.getVibration();
                    if (vibration != null) {
                        // Mutates the shared Vibration object, so the next play reads the new flag
                        // without a new config being stored.
                        vibration.setVibration(!vibration.isVibration());
                    }
                    foregroundNotifier.applyConfig(config);
                }
            }

            @Override
            public void onFlashlightToggle() {
                if (config != null) {
                    Config.Flashlight flashlight = config.getFlashlight();
                    if (flashlight != null) {
                        flashlight.setFlashlight(!flashlight.isFlashlight());
                    }
                    foregroundNotifier.applyConfig(config);
                }
            }
        });
        IntentFilter controlFilter = new IntentFilter();
        controlFilter.addAction("com.example.whistlelibrary.action.ACTION_TURN_OFF_ON");
        controlFilter.addAction("com.example.whistlelibrary.action.ACTION_VIBRATION");
        controlFilter.addAction("com.example.whistlelibrary.action.ACTION_FLASHLIGHT");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching these controls.
        this.registerReceiver(this.receiver, controlFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private final void broadcastState() {
        Intent intent = new Intent("com.example.whistlelibrary.action.ACTION_STATE");
        // Local listeners get the static flag: true after a start command and false after
        // shutdown.
        intent.putExtra("param_running", running);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private final void applyConfig(Config config) {
    }

    private final void incrementCounter() {
        // Starts from 0 when the key is absent, so the first toggle stores 1.
        int counter = this.preferenceManager.getInt("whistleCounter", 0);
        this.preferenceManager.putInt("whistleCounter", counter + 1);
    }

    /**
     * A fresh recorder and detector are built on every start, after any running ones are stopped.
     * The detector receives the recorder and its callback before either thread starts, so no early
     * detection is lost. isPowerSaving is not used here.
     */
    private final void startRecording(boolean isPowerSaving) {
        this.stopRecorders();
        this.audioRecorder = new AudioRecorder();
        this.audioDetector = new AudioDetector(this.audioRecorder);
        this.audioDetector.setCallback(this.stateListener);
        this.audioRecorder.start();
        this.audioDetector.start();
    }

    /**
     * Stops both threads and clears the callback before dropping the references, so a late
     * detection from a stopping detector cannot reach toggleAlarm.
     */
    private final void stopRecorders() {
        AudioRecorder recorder = this.audioRecorder;
        if (recorder != null) {
            recorder.stopRecording();
        }

        AudioDetector detector = this.audioDetector;
        if (detector != null) {
            detector.stopDetecting();
        }

        if (detector != null) {
            detector.setCallback(null);
        }

        this.audioRecorder = null;
        this.audioDetector = null;
    }

    private final void releaseResources() {
        // Both fields stay null until the first play; in that case only the vibrator and torch are
        // stopped.
        MusicRepository music = this.musicRepository;
        if (music != null) {
            music.stop();
        }

        RecordManager records = this.recordManager;
        if (records != null) {
            records.stopAll();
        }

        this.getVibratorHelper().cancel();
        this.getTorchPlayer().stopPattern();
    }

    private final void unregisterLocalReceiver() {
        if (this.localReceiver != null) {
            // Nulled after unregistering, so a repeated call, as from shutdown or a later
            // register, does nothing.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.localReceiver);
            this.localReceiver = null;
        }
    }

    private final void unregisterControlReceiver() {
        ControlReceiver current = this.receiver;
        if (current != null) {
            this.unregisterReceiver(current);
            this.receiver = null;
        }
    }

    public final void setConfig(Config newConfig) {
        // The stored config feeds play, the receivers and the resume timer. The notification picks
        // it up only at the next control toggle or start command.
        this.applyConfig(newConfig);
        this.config = newConfig;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind broadcasts the running state before returning the binder.
        this.broadcastState();
        return this.binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a playing alarm is released here. shutdown then releases again, stops the detector
        // and unregisters the receivers.
        if (this.alarmPlaying) {
            this.alarmPlaying = false;
            this.releaseResources();
        }

        this.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String className = null;
            // A sticky restart can deliver a null intent. className then stays null and the
            // previous activityClass is kept.
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    className = extras.getString("class");
                }
            }

            if (className != null) {
                // A name that cannot be loaded throws ClassNotFoundException, which the catch
                // rethrows unchanged.
                this.activityClass = Class.forName(className);
            }

            running = true;
            PreferenceManager.Builder builder = new PreferenceManager.Builder();
            builder.setContext(this);
            builder.setName(this.getString(StringResource.preferencesName));
            builder.setUseDefault(false);
            this.preferenceManager = builder.build();
            this.registerControlReceiver();
            this.registerLocalReceiver();
            this.setupNotification();
            // With no stored config yet the service waits for one before listening.
            if (this.config != null && !this.config.isPowerSaver()) {
                this.startRecording(this.config != null ? this.config.isPowerSaver() : true);
            }

            super.onStartCommand(intent, flags, startId);
            // 1 is Service.START_STICKY, which asks the system to recreate the service after it is
            // killed.
            return 1;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void shutdown() {
        // Playback stops before the detector, and running is cleared before the broadcast so
        // listeners receive false.
        this.releaseResources();
        this.stopRecorders();
        running = false;
        this.broadcastState();
        this.unregisterControlReceiver();
        this.unregisterLocalReceiver();
    }

    // Rethrows checked exceptions (such as ClassNotFoundException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public final boolean isRunning() {
            // Reads the static flag, so it reflects the last start or shutdown of any instance.
            return WhistleService.running;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class LocalBinder extends Binder {
        public final WhistleService getService() {
            // Gives clients bound in the same process this service instance, on which they can
            // call setConfig and shutdown.
            return WhistleService.this;
        }
    }
}
