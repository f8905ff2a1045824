/*
 * Exercises DataRepositoryImpl against a real Room database built on the Robolectric application
 * context, with every data store sharing that one database and one default-preferences
 * PreferenceManager. setUp builds a fresh repository before each test and tearDown closes the
 * database. Each repository call returns an RxJava Single, which the get helper subscribes on the
 * io scheduler and blocks on. The tests check the rows a first read seeds, that a saved profile
 * becomes the only current one, that preference keys add vibration rows, that unlocked items read
 * back, and that two use cases deliver on the main looper thread.
 */
package com.solmetix.findphone.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.room.Room;

import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;
import com.solmetix.findphone.common.executor.TaskExecutor;
import com.solmetix.findphone.common.mapper.profile.ProfileMapper;
import com.solmetix.findphone.data.db.WhistleDatabase;
import com.solmetix.findphone.data.db.flashlight.FlashlightEntity;
import com.solmetix.findphone.data.db.music.MusicEntity;
import com.solmetix.findphone.data.db.record.RecordEntity;
import com.solmetix.findphone.data.db.sound.SoundEntity;
import com.solmetix.findphone.data.db.vibration.VibrationEntity;
import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.domain.usecase.GetAllItems;
import com.solmetix.findphone.domain.usecase.UnlockSound;
import com.solmetix.findphone.repository.datastore.FlashlightDataStore;
import com.solmetix.findphone.repository.datastore.MusicDataStore;
import com.solmetix.findphone.repository.datastore.ProfileDataStore;
import com.solmetix.findphone.repository.datastore.RecordsDataStore;
import com.solmetix.findphone.repository.datastore.SoundDataStore;
import com.solmetix.findphone.repository.datastore.VibrationDataStore;
import com.solmetix.findphone.threading.MainPostExecutionThread;
import com.solmetix.findphone.ui.util.PrefsHelper;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {
    private WhistleDatabase database;
    private DataRepositoryImpl repository;
    private PreferenceManager prefs;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The builder does not allow main-thread queries, so every read in this class goes through
        // get, which moves the work to an io thread.
        database = Room.databaseBuilder(context, WhistleDatabase.class, "whistle-db").build();
        // This one instance is handed to SoundDataStore, PrefsHelper and VibrationDataStore, so
        // values a test writes with prefs are seen by those stores.
        prefs = new PreferenceManager.Builder().setContext(context).setUseDefault(true).build();
        repository = new DataRepositoryImpl(new ProfileDataStore(database),
                new SoundDataStore(database, prefs, new PrefsHelper(prefs, prefs)),
                new VibrationDataStore(database, prefs), new FlashlightDataStore(database),
                new MusicDataStore(database), new RecordsDataStore(database), new ProfileMapper());
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * Blocks until the Single emits. subscribeOn(Schedulers.io()) keeps Room off the test thread,
     * which Room rejects here, and an error from the Single is rethrown by blockingGet, which
     * fails the test.
     */
    private static <T> T get(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void firstReadSeedsFiveProfilesAndSavedCurrentProfileIsTheOnlyCurrent() {
        // The first read of an empty database is expected to seed five profiles.
        List<Profile> profiles = get(repository.getProfiles());
        assertEquals(5, profiles.size());
        for (Profile profile : profiles) {
            // This compares two booleans, so each profile must be current exactly when its id is 1
            // and no other.
            assertEquals(profile.getId() == 1L, profile.isCurrent());
        }

        // The edits go onto copy()'s result, and the final assertEquals compares that object with
        // what storage returns.
        Profile third = profiles.get(2).copy();
        third.setCurrent(true);
        third.setName("work");
        third.setMusic(new Profile.Music(42L, 1000L, 5000L));
        third.setVibration(new Profile.Vibration(true, 2L));
        third.setFlashlight(new Profile.Flashlight(true, 1L));
        third.setVolume(new Profile.Volume(false, 60));
        // The save must report true, and marking this profile current must clear the flag on every
        // other one.
        assertTrue(get(repository.saveProfile(third)));

        List<Profile> readBack = get(repository.getProfiles());
        assertEquals(5, readBack.size());
        for (Profile profile : readBack) {
            // After the save, only id 3 may be current and profile 1 has lost its flag.
            assertEquals(profile.getId() == 3L, profile.isCurrent());
        }
        // The saved profile is expected back at the same position with every edited field intact.
        assertEquals(third, readBack.get(2));
    }

    @Test
    public void freshDatabaseHoldsTheSeededFreeItems() {
        // A fresh database holds sound ids 1 and 2, vibration ids 0 to 2 in that order, three
        // flashlight rows, two record rows and no music rows.
        assertEquals(List.of(1L, 2L), soundIds(get(repository.getRecords())));
        List<Long> vibrations = new ArrayList<>();
        for (VibrationEntity entity : get(repository.getEntities())) {
            vibrations.add(entity.getId());
        }
        assertEquals(List.of(0L, 1L, 2L), vibrations);
        assertEquals(3, get(repository.getAlarms()).size());
        assertEquals(2, get(repository.getDeviceGroups()).size());
        assertTrue(get(repository.getDevices()).isEmpty());
    }

    @Test
    public void vibrationsUnlockedInTheOldStoreAreSeededOnceEach() {
        // These keys are written before the first read. The expected list 0 to 3 means the two
        // keys together add exactly one row, id 3, with no id repeated.
        prefs.putInt("VibtoADIndex2", 1);
        prefs.putInt("VibtoADIndex3", 1);
        List<Long> vibrations = new ArrayList<>();
        for (VibrationEntity entity : get(repository.getEntities())) {
            vibrations.add(entity.getId());
        }
        assertEquals(List.of(0L, 1L, 2L, 3L), vibrations);
    }

    @Test
    public void unlockedItemsReadBackAsUnlocked() {
        get(repository.getRecords());
        // Each call stores one entity of a different type with its flag true and must report true.
        // deleteEntity is called with the vibration row, and the test expects that row to read
        // back below.
        assertTrue(get(repository.saveRecord(new SoundEntity(5L, true))));
        assertTrue(get(repository.deleteEntity(new VibrationEntity(3L, true))));
        assertTrue(get(repository.saveAlarm(new FlashlightEntity(4L, true))));
        assertTrue(get(repository.saveDeviceGroup(new RecordEntity(3L, true))));
        assertTrue(get(repository.saveDevice(new MusicEntity(7L, true))));

        // contains relies on each entity type's equals, so both the id and the flag must match
        // what was stored.
        assertTrue(soundIds(get(repository.getRecords())).contains(5L));
        assertTrue(get(repository.getEntities()).contains(new VibrationEntity(3L, true)));
        assertTrue(get(repository.getAlarms()).contains(new FlashlightEntity(4L, true)));
        assertTrue(get(repository.getDeviceGroups()).contains(new RecordEntity(3L, true)));
        assertTrue(get(repository.getDevices()).contains(new MusicEntity(7L, true)));
    }

    @Test
    public void useCasesDeliverOnTheMainThread() throws Exception {
        // GetAllItems runs with null params and is expected to deliver the five seeded profiles.
        GetAllItems getProfiles = new GetAllItems(new TaskExecutor(), new MainPostExecutionThread(), repository);
        // Callbacks only run while the loop below idles the main looper. That looper's thread is
        // the test thread under Robolectric, so plain ArrayLists are enough.
        List<Object> results = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        getProfiles.execute(new DisposableSingleObserver<List<Profile>>() {
            @Override
            public void onSuccess(List<Profile> profiles) {
                threads.add(Thread.currentThread());
                results.add(profiles.size());
            }

            @Override
            public void onError(Throwable e) {
                results.add(e);
            }
        }, null);
        // UnlockSound receives its entity through Params and is expected to report true.
        UnlockSound unlock = new UnlockSound(new TaskExecutor(), new MainPostExecutionThread(), repository);
        unlock.execute(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean saved) {
                threads.add(Thread.currentThread());
                results.add(saved);
            }

            @Override
            public void onError(Throwable e) {
                results.add(e);
            }
        }, new UnlockSound.Params(new SoundEntity(6L, true)));
        // Polls up to 500 times at 10 ms intervals, about five seconds in total, until both
        // callbacks have added a result. Each pass runs whatever the io work has posted to the
        // main looper by then.
        for (int i = 0; i < 500 && results.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 5 is the profile count and true the unlock result. An error added by onError would make
        // this fail.
        assertTrue(results.containsAll(List.of(5, true)));
        assertEquals(2, threads.size());
        for (Thread thread : threads) {
            // Every delivery must arrive on the main looper's thread, the thread
            // MainPostExecutionThread is given to observe on.
            assertSame(Looper.getMainLooper().getThread(), thread);
        }
        // The unlock must also be persisted, so sound id 6 reads back from storage.
        assertTrue(soundIds(get(repository.getRecords())).contains(6L));
    }

    /**
     * Keeps only the ids in list order, so callers can compare them with an ordered List.of.
     */
    private static List<Long> soundIds(List<SoundEntity> sounds) {
        List<Long> ids = new ArrayList<>();
        for (SoundEntity sound : sounds) {
            ids.add(sound.getId());
        }
        return ids;
    }
}
