/*
 * Drives the settings screens of MainActivity under Robolectric in a 400 by 1200 dp window.
 * Results are read back from two places: ProfileStateViewModel's in-memory profile and the
 * application's repository. setUp starts the activity and waits for a loaded profile. openFromMenu
 * and rows reach a screen and its list rows, and waitFor from MainActivityTest polls for results
 * of background work. Locked items are clicked and the shown ad is then ended with
 * RewardedAd.finishShownAd: false is expected to leave the item locked, and true to unlock it. The
 * vibrator, camera, media players, permissions and media store come from Robolectric shadows and
 * the Songs provider.
 */
package com.solmetix.findphone.screens;

import static com.solmetix.findphone.presentation.view.activity.view.MainActivityTest.current;
import static com.solmetix.findphone.presentation.view.activity.view.MainActivityTest.start;
import static com.solmetix.findphone.presentation.view.activity.view.MainActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.solmetix.findphone.WhistleApplication;
import com.solmetix.findphone.binding.music.MusicFragment;
import com.solmetix.findphone.presentation.records.fragment.RecordsFragment;
import com.solmetix.findphone.sounds.view.SoundsFragment;
import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.f.f.c.h.volumefragment.VolumeFragment;
import com.solmetix.findphone.flashlight.ui.FlashlightFragment;
import com.solmetix.findphone.presentation.view.activity.view.MainActivity;
import com.solmetix.findphone.presentation.view.views.RecordView;
import com.solmetix.findphone.presentation.view.views.waveView.WaveView;
import com.solmetix.findphone.presentation.view.views.checkableImageView.RewardedCheckableImageView;
import com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;
import com.solmetix.findphone.profile.viewmodel.ProfileStateViewModel;
import com.solmetix.findphone.vibration.ui.VibrationListFragment;
import com.solmetix.findphone.view.menu.MenuFragment;
import com.solmetix.whistleflashlight.R;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The settings screens write the user's choices into the shared profile and unlock through ads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class SettingsScreensTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = start();
        // The profile LiveData is filled asynchronously after start, so profile() could be null
        // before this wait ends.
        waitFor(() -> profile() != null);
    }

    private Profile profile() {
        // Returns the activity-scoped view model's current value, the profile the screens edit in
        // memory. storedProfiles reads the persisted copies instead.
        return ViewModelProviders.of(activity).get(ProfileStateViewModel.class).getProfile().getValue();
    }

    /**
     * Two waits are needed. The menu must be current before the entry view exists to click, and
     * the target screen must be current before callers look up its views.
     */
    private void openFromMenu(int entry, Class<?> screen) throws InterruptedException {
        activity.findViewById(R.id.menu).performClick();
        waitFor(() -> current(activity) instanceof MenuFragment);
        activity.findViewById(entry).performClick();
        waitFor(() -> screen.isInstance(current(activity)));
    }

    /** The rows of a list screen, once its unlocked items are loaded. */
    private List<CheckableRewardedItemView> rows(int listId, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        // The list fills after its unlocked items load asynchronously, so this waits for exactly
        // count children. A different count keeps the wait going.
        waitFor(() -> list.getChildCount() == count);
        List<CheckableRewardedItemView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A RecyclerView's children are only its laid-out rows. Index i therefore means the
            // i-th row only while every row fits, which the tall window in @Config allows.
            rows.add(list.getChildAt(i).findViewById(R.id.item));
        }
        return rows;
    }

    public static boolean torchOn(CameraManager camera) {
        try {
            // A NullPointerException from the shadow is read as torch off. This lets waitFor poll
            // the torch state before any torch mode has been set for camera "0".
            return shadowOf(camera).getTorchMode("0");
        } catch (NullPointerException notSetYet) {
            return false;
        }
    }

    @Test
    public void volumeSwitchAndBarSetTheProfilesVolume() throws Exception {
        openFromMenu(R.id.volume, VolumeFragment.class);
        TextView label = (TextView) ((ViewGroup) activity.findViewById(R.id.linearLayout)).getChildAt(1);
        SeekBar bar = activity.findViewById(R.id.volume_bar);
        // The bar starts at 100. The switch click turns auto change volume off in the profile
        // without any wait.
        assertEquals(100, bar.getProgress());
        activity.findViewById(R.id.switch_imageview).performClick();
        assertFalse(profile().getVolume().isAutoChangeVolume());

        bar.setProgress(40);
        // setProgress alone does not end a drag, so the listener's onStopTrackingTouch is called
        // directly. The idle then runs whatever it posted before the profile and label are read.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, profile().getVolume().getVolumeValue());
        // The label is the second child of linearLayout and must end with the new value followed
        // by a percent sign.
        assertTrue(label.getText().toString().endsWith("40%"));
    }

    @Test
    public void vibrationListPreviewsSelectsAndUnlocksThroughARewardedAd() throws Exception {
        openFromMenu(R.id.vibration, VibrationListFragment.class);
        // Five rows: row 1 is checked as the selection, row 2 is unlocked and row 3 is locked.
        List<CheckableRewardedItemView> rows = rows(R.id.vibration_list, 5);
        assertTrue(rows.get(1).getChecked());
        assertTrue(rows.get(2).isUnlocked());
        assertFalse(rows.get(3).isUnlocked());

        // Selecting row 2 stores vibration id 2 in the profile and plays a preview, recorded by
        // the shadow vibrator as the pattern {0, 100}.
        rows.get(2).performClick();
        assertEquals(2L, profile().getVibration().getVibrationId());
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        assertArrayEquals(new long[] {0, 100}, shadowOf(vibrator).getPattern());

        // The first click shows an ad, and ending it unrewarded keeps row 3 locked. The second
        // click's rewarded ending unlocks it.
        rows.get(3).performClick();
        assertTrue(RewardedAd.finishShownAd(false));
        assertFalse(rows.get(3).isUnlocked());
        rows.get(3).performClick();
        assertTrue(RewardedAd.finishShownAd(true));
        assertTrue(rows.get(3).isUnlocked());
        // The unlock must also reach storage, where the repository's vibration rows grow to four.
        waitFor(() -> WhistleApplication.getInstance().getAppComponent().getRepository().getEntities()
                .subscribeOn(Schedulers.io()).blockingGet().size() == 4);
    }

    @Test
    public void torchListAsksForTheCameraPreviewsSelectsAndUnlocks() throws Exception {
        CameraManager camera = activity.getSystemService(CameraManager.class);
        // Camera "0" is registered first, so the flashlight screen finds a camera and torchOn can
        // read its torch state.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        activity.findViewById(R.id.menu).performClick();
        waitFor(() -> current(activity) instanceof MenuFragment);
        // The premium entry first shows a rewarded ad. Only after a rewarded ending does a second
        // click open the flashlight screen.
        activity.findViewById(R.id.premium).performClick();
        assertTrue(RewardedAd.finishShownAd(true));
        activity.findViewById(R.id.premium).performClick();
        waitFor(() -> current(activity) instanceof FlashlightFragment);
        // Opening the flashlight screen requests the CAMERA permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        List<CheckableRewardedItemView> rows = rows(R.id.flashlight_list, 5);
        assertTrue(rows.get(1).getChecked());
        rows.get(2).performClick();
        assertEquals(2L, profile().getFlashlight().getFlashlightId());
        // Selecting row 2 stores flashlight id 2 and previews it, which switches camera 0's torch
        // on asynchronously.
        waitFor(() -> torchOn(camera));

        assertFalse(rows.get(4).isUnlocked());
        rows.get(4).performClick();
        assertTrue(RewardedAd.finishShownAd(true));
        assertTrue(rows.get(4).isUnlocked());
        // Unlocking row 4 adds a fourth stored row to getAlarms.
        waitFor(() -> WhistleApplication.getInstance().getAppComponent().getRepository().getAlarms()
                .subscribeOn(Schedulers.io()).blockingGet().size() == 4);
    }

    @Test
    public void soundsListPreviewsSelectsUnlocksAndItsRowsOpenMusicAndRecords() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A CopyOnWriteArrayList is used because players may be created off the test thread while
        // waitFor iterates the list.
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        // Gives every data source a 1000 ms MediaInfo, which the shadow player needs before it can
        // prepare. The create listener collects each player the app builds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        openFromMenu(R.id.sound, SoundsFragment.class);
        // Six rows: row 0 is checked and row 2 is locked.
        List<CheckableRewardedItemView> rows = rows(R.id.sound_list, 6);
        assertTrue(rows.get(0).getChecked());
        assertFalse(rows.get(2).isUnlocked());

        // Choosing a sound sets record id to -1 and clears the music, and the first player created
        // must start playing.
        rows.get(1).performClick();
        assertEquals(2L, profile().getSoundId());
        assertEquals(-1L, profile().getRecordId());
        assertEquals(null, profile().getMusic());
        waitFor(() -> !players.isEmpty() && players.get(0).isPlaying());

        rows.get(2).performClick();
        assertTrue(RewardedAd.finishShownAd(false));
        assertFalse(rows.get(2).isUnlocked());
        rows.get(2).performClick();
        assertTrue(RewardedAd.finishShownAd(true));
        // Unlocking row 2 brings the stored sound rows to three.
        waitFor(() -> WhistleApplication.getInstance().getAppComponent().getRepository().getRecords()
                .subscribeOn(Schedulers.io()).blockingGet().size() == 3);

        // recording opens the records screen and back returns to the sounds screen.
        activity.findViewById(R.id.recording).performClick();
        waitFor(() -> current(activity) instanceof RecordsFragment);
        activity.findViewById(R.id.back).performClick();
        waitFor(() -> current(activity) instanceof SoundsFragment);
        // music first shows a rewarded ad, and after a rewarded ending the second click opens the
        // music screen.
        activity.findViewById(R.id.music).performClick();
        assertTrue(RewardedAd.finishShownAd(true));
        activity.findViewById(R.id.music).performClick();
        waitFor(() -> current(activity) instanceof MusicFragment);
    }

    /**
     * Blocks on an io thread to read the persisted profiles, as opposed to the view model's copy.
     */
    private List<Profile> storedProfiles() {
        return WhistleApplication.getInstance().getAppComponent().getRepository().getProfiles()
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void mainScreenSwipeMakesAProfileCurrentTogglesChangeItAndTheTorchNeedsAReward() throws Exception {
        RecyclerView carousel = activity.findViewById(R.id.profile_list);
        // Scrolls by two item widths so that a profile other than id 1 becomes current. The test
        // reads which one it got instead of assuming it.
        carousel.smoothScrollBy(carousel.getChildAt(0).getWidth() * 2, 0);
        waitFor(() -> profile().getId() != 1L);
        // The test treats list index id - 1 as the chosen profile: id 3 maps to index 2.
        int chosen = (int) profile().getId() - 1;
        // Saving is asynchronous, so this waits until storage marks the chosen profile current and
        // profile 1 no longer current.
        waitFor(() -> storedProfiles().get(chosen).isCurrent() && !storedProfiles().get(0).isCurrent());

        // The vibration and powersave toggles change the view model profile at once. Only the
        // stored powersave flag is awaited.
        activity.findViewById(R.id.vibration).performClick();
        assertTrue(profile().getVibration().isVibration());
        activity.findViewById(R.id.powersave).performClick();
        assertTrue(profile().isPowerSave());
        waitFor(() -> storedProfiles().get(chosen).isPowerSave());

        // The torch toggle is locked. An unrewarded ad leaves it off, a rewarded one unlocks it,
        // and only the third click turns it on.
        RewardedCheckableImageView torch = activity.findViewById(R.id.flashlight);
        torch.performClick();
        assertTrue(RewardedAd.finishShownAd(false));
        assertFalse(profile().getFlashlight().isFlashlight());
        torch.performClick();
        assertTrue(RewardedAd.finishShownAd(true));
        torch.performClick();
        assertTrue(profile().getFlashlight().isFlashlight());
        // Turning the torch on must also set the flashlight flag that PrefsHelper reads from
        // default preferences.
        assertTrue(new PrefsHelper(defaultPreferences(), defaultPreferences()).isFlashlightEnabled());
    }

    private static PreferenceManager defaultPreferences() {
        // Builds a new manager over the default shared preferences each time, so every read sees
        // what the app stored there.
        return new PreferenceManager.Builder().setContext(RuntimeEnvironment.getApplication()).setUseDefault(true).build();
    }

    @Test
    public void recordsRecordForFiveSecondsPlaySelectAndUnlock() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        openFromMenu(R.id.sound, SoundsFragment.class);
        activity.findViewById(R.id.recording).performClick();
        waitFor(() -> current(activity) instanceof RecordsFragment);
        // Four rows, and the recorder stays disabled until row 0 is selected.
        List<CheckableRewardedItemView> rows = rows(R.id.record_list, 4);
        RecordView recorder = activity.findViewById(R.id.record_view);
        assertFalse(recorder.isEnabled());

        rows.get(0).performClick();
        assertTrue(recorder.isEnabled());
        recorder.findViewById(R.id.record_image).performClick();
        assertTrue(recorder.isRecording());
        // Recording still runs after four seconds of looper time and has stopped after six, so it
        // ends at about five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(recorder.isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(recorder.isRecording());
        // The first recording takes record id 1 and clears the profile's music.
        assertEquals(1L, profile().getRecordId());
        assertEquals(null, profile().getMusic());

        rows.get(1).performClick();
        // Selecting row 1 and then row 0 again must play the file record_1 in the files dir.
        // Players are matched by their shadow data source.
        rows.get(0).performClick();
        DataSource recording = DataSource.toDataSource(activity.getFilesDir() + "/record_1");
        waitFor(() -> players.stream().anyMatch(player -> recording.equals(shadowOf(player).getDataSource())));
        assertEquals(1L, profile().getRecordId());

        assertFalse(rows.get(2).isUnlocked());
        rows.get(2).performClick();
        assertTrue(RewardedAd.finishShownAd(true));
        assertTrue(rows.get(2).isUnlocked());
        // Unlocking row 2 brings the stored getDeviceGroups rows to three.
        waitFor(() -> WhistleApplication.getInstance().getAppComponent().getRepository().getDeviceGroups()
                .subscribeOn(Schedulers.io()).blockingGet().size() == 3);
    }

    private MusicFragment openMusic() throws InterruptedException {
        // Enables music in preferences and registers Songs as the MediaStore provider before
        // opening the screen. It grants no permission, so each caller decides that.
        PreferenceManager preferences = defaultPreferences();
        new PrefsHelper(preferences, preferences).setMusicEnabled(true);
        Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);
        // 200000 ms is the chosen song's length, so the accepted range of 0 to 200000 can be
        // checked exactly.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        openFromMenu(R.id.sound, SoundsFragment.class);
        activity.findViewById(R.id.music).performClick();
        waitFor(() -> current(activity) instanceof MusicFragment);
        return (MusicFragment) current(activity);
    }

    @Test
    public void musicListsTheDevicesSongsSearchesAndAcceptSavesTheChosenRange() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openMusic();
        activity.findViewById(R.id.change_song).performClick();
        // The provider serves three songs, and the list is expected to show two.
        List<CheckableRewardedItemView> rows = rows(R.id.music_list, 2);
        ((TextView) activity.findViewById(R.id.search)).setText("sea");
        // Songs ignores the selection, so this drop to one row after typing "sea" comes from the
        // app's own filtering. Clearing the text brings back two rows.
        rows(R.id.music_list, 1);
        ((TextView) activity.findViewById(R.id.search)).setText("");
        rows = rows(R.id.music_list, 2);

        // Row 1 is Evening sea, id 12. Accepting saves its full range and sets both sound and
        // record ids to -1.
        rows.get(1).performClick();
        assertEquals("Evening sea", ((TextView) activity.findViewById(R.id.song_title)).getText().toString());
        activity.findViewById(R.id.accept).performClick();
        Profile.Music music = profile().getMusic();
        assertEquals(12L, music.getMusicId());
        assertEquals(0L, music.getStartMillis());
        assertEquals(200000L, music.getEndMillis());
        assertEquals(-1L, profile().getSoundId());
        assertEquals(-1L, profile().getRecordId());

        // The saved song's range thumbs: the right one dragged to the middle, the left one to a quarter.
        WaveView wave = activity.findViewById(R.id.wave);
        shadowOf(Looper.getMainLooper()).idle();
        // The wave is idled and drawn once into an offscreen bitmap before any touch is sent.
        wave.draw(new Canvas(Bitmap.createBitmap(wave.getWidth(), wave.getHeight(), Bitmap.Config.ARGB_8888)));
        float padding = activity.getResources().getDimensionPixelSize(R.dimen.default_wave_thumb_width);
        // Touches run 5 px above the bottom inset. Each side is inset by the thumb width p, so
        // waveWidth is W - 2p.
        float below = wave.getHeight() - padding * 2 - 5;
        float waveWidth = wave.getWidth() - padding * 2;
        // Moving the right thumb from the inset's right end, p + waveWidth, to its middle maps to
        // half of 200000, i.e. 100000, within 2000 ms.
        drag(wave, padding + waveWidth, below, padding + waveWidth / 2);
        assertEquals(100000L, profile().getMusic().getEndMillis(), 2000L);
        // Moving the left thumb from p to a quarter of waveWidth maps to 50000.
        drag(wave, padding, below, padding + waveWidth / 4);
        assertEquals(50000L, profile().getMusic().getStartMillis(), 2000L);

        // A tap plays the saved range; leaving the screen other than by back or accept stops it.
        MusicFragment screen = (MusicFragment) current(activity);
        // Down, move and up at the same centre point act as a tap, which prepares the player.
        drag(wave, wave.getWidth() / 2f, wave.getHeight() / 2f, wave.getWidth() / 2f);
        waitFor(() -> screen.musicRepository.isPlayerReady());
        // commitNow removes the fragment synchronously, so the player state can be checked on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
        assertFalse(screen.musicRepository.isPlayerReady());
    }

    private static void drag(View view, float fromX, float y, float toX) {
        // Sends down at fromX, then move and up at toX, at event times 0, 10 and 20 ms, all at
        // height y.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void recordsRecordAfterTheMicrophoneIsGrantedOnlyWhenRecordWasPressed() throws Exception {
        List<Intent> starts = new CopyOnWriteArrayList<>();
        // Counts the start-recording broadcasts sent through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                starts.add(intent);
            }
        }, new IntentFilter("com.example.whistlelibrary.action.ACTION_START_RECORDING"));
        openFromMenu(R.id.sound, SoundsFragment.class);
        activity.findViewById(R.id.recording).performClick();
        waitFor(() -> current(activity) instanceof RecordsFragment);
        List<CheckableRewardedItemView> rows = rows(R.id.record_list, 4);
        RecordView recorder = activity.findViewById(R.id.record_view);
        // Selecting row 0 requests RECORD_AUDIO. Answering that request alone must not record,
        // because record was not pressed.
        rows.get(0).performClick();
        grantLastPermissionRequest();
        assertFalse(recorder.isRecording());
        assertTrue(starts.isEmpty());

        // Pressing record without the permission held starts nothing.
        recorder.findViewById(R.id.record_image).performClick();
        assertFalse(recorder.isRecording());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the permission now held and the new request answered, recording starts, sending
        // exactly one start broadcast.
        grantLastPermissionRequest();
        assertTrue(recorder.isRecording());
        assertEquals(1, starts.size());
    }

    /** Answers the last request as the system does, which also ends the activity's pending request. */
    private void grantLastPermissionRequest() {
        // Only the first requested permission is checked. The results array holds a single GRANTED
        // entry, matching a one-permission request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_GRANTED});
        // The answer is dispatched under the requestPermissions result key, so the activity's own
        // permission-result path handles it.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
        // Idling runs any work the result handler posted before the caller checks the recorder.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void musicWithoutPermissionToReadAudioGoesBack() throws Exception {
        MusicFragment music = openMusic();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // openMusic granted nothing, so the screen asked for READ_EXTERNAL_STORAGE. A denial
        // passed straight to the fragment must send it back to the sounds screen.
        music.onRequestPermissionsResult(312, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        waitFor(() -> current(activity) instanceof SoundsFragment);
    }

    /** The device's media store as the shadow content resolver serves it: three songs, one empty. */
    public static class Songs extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same three rows, whatever the uri, projection, selection or
            // order. Any filtering or ordering the music screen shows is therefore the app's own.
            MatrixCursor songs = new MatrixCursor(new String[] {"_id", "artist", "title", "_data", "_display_name", "duration"});
            songs.addRow(new Object[] {11L, "a", "Morning road", "/music/road.mp3", "road.mp3", 180000L});
            songs.addRow(new Object[] {12L, "b", "Evening sea", "/music/sea.mp3", "sea.mp3", 200000L});
            songs.addRow(new Object[] {13L, "c", "Silence", "/music/none.mp3", "none.mp3", 0L});
            return songs;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as loaded. The remaining operations return null or 0 and change
            // nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
