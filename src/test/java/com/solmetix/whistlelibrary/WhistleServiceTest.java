/*
 * Drives the whistle job end to end under Robolectric. setUp grants the permissions and gives each
 * media source a 60000 ms duration, recording every MediaPlayer created. It adds camera "0", makes
 * the shadow microphone play a 2500 Hz tone for as many reads as `whistles` holds, and binds the
 * created service before the main screen starts. Every test must call switchOn before whistle,
 * because only startCommand makes the service listen. Detections are counted through the
 * "whistleCounter" preference. tearDown resets the shadow microphone and media listener, since
 * those settings are global and would otherwise carry into the next test.
 */
package com.solmetix.whistlelibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.solmetix.findphone.presentation.view.activity.view.MainActivityTest.waitFor;
import static com.solmetix.findphone.screens.SettingsScreensTest.torchOn;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;

import androidx.lifecycle.ViewModelProviders;

import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.presentation.view.activity.view.MainActivity;
import com.solmetix.findphone.presentation.view.views.stateSwitch.StateSwitch;
import com.solmetix.findphone.profile.viewmodel.ProfileStateViewModel;
import com.solmetix.whistleflashlight.R;
import com.solmetix.whistlelibrary.recording2.RecordManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The whistle job end to end: the main screen's switch starts the service through the client, the
 * shadow microphone whistles, the alarm of the active profile rings and the next whistle stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class WhistleServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Number of microphone reads still to return the tone; the recording thread decrements it and
     * test threads set it, hence the atomic.
     */
    private final AtomicInteger whistles = new AtomicInteger();
    /**
     * Every MediaPlayer created, in order; playing() treats the last one as the alarm's player.
     */
    private final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
    private ServiceController<WhistleService> service;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.VIBRATE,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        // A 60000 ms duration with no preparation delay keeps a started alarm playing through the
        // tests' waits.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Without a camera the torch would have nothing to switch, so torchOn could never become
        // true.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // A whistle is a few buffers of a steady 2500 Hz tone; the microphone is silent otherwise.
        int[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // Takes one whistle read and never goes below zero, so whistles.set(3) yields
                // exactly three buffers of tone followed by silence.
                boolean whistle = whistles.getAndUpdate(n -> Math.max(0, n - 1)) > 0;
                // Stops at i + 1 < offset + size, so an odd trailing byte is left untouched and
                // each step writes one whole 16-bit sample.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    // At 44100 samples per second a 2500 Hz period is about 17.6 samples, with
                    // amplitude 8000. position advances only during a tone, so the phase continues
                    // from one whistle buffer to the next.
                    int sample = whistle ? (int) (8000 * Math.sin(2 * Math.PI * 2500 * position[0]++ / 44100)) : 0;
                    // Little-endian: low byte first. For -8000 (0xE0C0), buffer[i] gets 0xC0 and
                    // buffer[i + 1] gets 0xE0, because >> keeps the sign.
                    buffer[i] = (byte) sample;
                    buffer[i + 1] = (byte) (sample >> 8);
                }
                // Reports the whole request as filled, so the reader never waits on the shadow
                // microphone.
                return size;
            }
        });
        // Only created here; switchOn delivers the start intent later, and listening begins only
        // then.
        service = Robolectric.buildService(WhistleService.class).create();
        // Makes the activity's bindService receive this instance's binder, so the screen and the
        // controller act on the same service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WhistleService.class),
                service.get().onBind(null));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tests copy this profile, so setup must wait until the LiveData holds one.
        waitFor(() -> profiles().getProfile().getValue() != null);
    }

    @After
    public void tearDown() {
        service.get().shutdown();
        ShadowAudioRecord.clearSource();
        ShadowMediaPlayer.setCreateListener(null);
    }

    private int counter() {
        // Reads the count of handled whistles, 0 when it has never been written; two whistles
        // leave it at 2.
        return app.getSharedPreferences(app.getString(R.string.prefs_name), 0).getInt("whistleCounter", 0);
    }

    private ProfileStateViewModel profiles() {
        return ViewModelProviders.of(activity).get(ProfileStateViewModel.class);
    }

    /** Turns the main screen's switch on and starts the service the way the system would. */
    private void switchOn() throws InterruptedException {
        ((StateSwitch) activity.findViewById(R.id.switch_view)).findViewById(R.id.switcher_container).performClick();
        // The click only records the start request, and Robolectric does not run it; the test
        // checks the target and passes the intent to the controller itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WhistleService.class.getName(), started.getComponent().getClassName());
        service.withIntent(started).startCommand(0, 1);
        waitFor(() -> WhistleService.Companion.isRunning());
    }

    /** Whistles and waits until the service has handled it and listens again. */
    private void whistle() throws InterruptedException {
        // whistle() expects exactly one increment per call, so a second detection of the same tone
        // would make the next call wait for the wrong value.
        int before = counter();
        whistles.set(3);
        waitFor(() -> counter() == before + 1);
        whistles.set(0);
        // Gives the service time to return to listening, so the following whistle is not lost.
        Thread.sleep(400);
    }

    private boolean playing() {
        return !players.isEmpty() && players.get(players.size() - 1).isPlaying();
    }

    @Test
    public void whistleRingsTheActiveProfilesAlarmAndTheNextWhistleStopsIt() throws Exception {
        // With vibration (true, 1L) the pattern is {200, 50}, as checked below; the flashlight
        // setting should turn the torch on.
        Profile profile = profiles().getProfile().getValue().copy();
        profile.setVibration(new Profile.Vibration(true, 1L));
        profile.setFlashlight(new Profile.Flashlight(true, 1L));
        profiles().setProfile(profile);
        switchOn();
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        CameraManager camera = app.getSystemService(CameraManager.class);

        whistle();
        waitFor(this::playing);
        assertArrayEquals(new long[] {200, 50}, shadowOf(vibrator).getPattern());
        waitFor(() -> torchOn(camera));

        whistle();
        waitFor(() -> !playing());
        assertTrue(shadowOf(vibrator).isCancelled());
        waitFor(() -> !torchOn(camera));
        assertEquals(2, counter());
    }

    @Test
    public void profileChangeInTheAppReachesTheRunningService() throws Exception {
        switchOn();
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        whistle();
        waitFor(this::playing);
        // The default profile has vibration off, so nothing has vibrated yet.
        assertEquals(null, shadowOf(vibrator).getPattern());
        // Stops the alarm before the profile changes, so the next whistle rings it again with the
        // new settings.
        whistle();

        Profile profile = profiles().getProfile().getValue().copy();
        profile.setVibration(new Profile.Vibration(true, 3L));
        profiles().setProfile(profile);
        // Runs the queued main-thread work so the running service has the new profile before the
        // next whistle; with 3L the pattern becomes {300, 1000}.
        shadowOf(Looper.getMainLooper()).idle();
        whistle();
        assertArrayEquals(new long[] {300, 1000}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void notificationButtonsTurnListeningAndTogglesOnAndOff() throws Exception {
        switchOn();
        // Started again by the system: one receiver and one listener remain.
        service.startCommand(0, 2);
        String prefix = "com.example.whistlelibrary.action.";
        // The first toggle turns listening off; setPackage keeps the broadcast inside the app.
        app.sendBroadcast(new Intent(prefix + "ACTION_TURN_OFF_ON").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // One tone buffer while listening is off must leave the counter at 0.
        whistles.set(1);
        Thread.sleep(500);
        assertEquals(0, counter());
        whistles.set(0);

        // The second toggle turns listening back on, and ACTION_VIBRATION turns on the vibration
        // that the default profile leaves off, giving {200, 50}.
        app.sendBroadcast(new Intent(prefix + "ACTION_TURN_OFF_ON").setPackage(app.getPackageName()));
        app.sendBroadcast(new Intent(prefix + "ACTION_VIBRATION").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        whistle();
        waitFor(this::playing);
        assertArrayEquals(new long[] {200, 50}, shadowOf(app.getSystemService(Vibrator.class)).getPattern());
    }

    @Test
    public void recordingPausesListeningAndItsEndResumesIt() throws Exception {
        switchOn();
        RecordManager records = new RecordManager(activity);
        records.startRecording(1);
        shadowOf(Looper.getMainLooper()).idle();
        // One tone buffer during a recording must leave the counter at 0.
        whistles.set(1);
        Thread.sleep(500);
        assertEquals(0, counter());
        whistles.set(0);

        records.stopRecording();
        shadowOf(Looper.getMainLooper()).idle();
        whistle();
        assertEquals(1, counter());
    }

    @Test
    public void switchOffStopsTheServiceAndTheScreenShowsIt() throws Exception {
        switchOn();
        StateSwitch stateSwitch = activity.findViewById(R.id.switch_view);
        // A second click turns the switch off; the asserts expect the service stopped, a stop
        // request recorded and the switch shown as off.
        stateSwitch.findViewById(R.id.switcher_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WhistleService.Companion.isRunning());
        assertTrue(shadowOf(app).getNextStoppedService() != null);
        assertFalse(stateSwitch.getTurnOn());
    }
}
