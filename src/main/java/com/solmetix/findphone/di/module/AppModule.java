/*
 * Holds the application object and turns it into app-wide dependencies. These are the Context, two
 * PreferenceManager instances, a MusicRepository and a WhistleClient that targets MainActivity.
 * Pass-through bindings expose DataRepositoryImpl, MainPostExecutionThread and TaskExecutor under
 * their interface types. Provider classes such as ApplicationContextProvider and
 * DefaultPreferencesProvider call these methods and null-check the results.
 */
package com.solmetix.findphone.di.module;

import android.content.Context;

import com.solmetix.findphone.WhistleApplication;
import com.solmetix.findphone.common.executor.TaskExecutor;
import com.solmetix.findphone.repository.DataRepositoryImpl;
import com.solmetix.findphone.repository2.DataRepository;
import com.solmetix.findphone.threading.MainPostExecutionThread;
import com.solmetix.findphone.presentation.view.activity.view.MainActivity;
import com.solmetix.whistlelibrary.WhistleClient;
import com.solmetix.whistlelibrary.music.MusicRepository;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

public final class AppModule {
  private final WhistleApplication application;

  public AppModule(WhistleApplication application) {
    this.application = application;
  }

  public final Context provideContext() {
    // The WhistleApplication itself is returned as the Context, so every consumer gets the
    // application object, never an activity.
    return application;
  }

  public final DataRepository provideDataRepository(DataRepositoryImpl dataRepository) {
    // Returns the given implementation unchanged; only the declared type narrows to the
    // DataRepository interface.
    return dataRepository;
  }

  public final PreferenceManager provideDefaultPreferences(Context context) {
    PreferenceManager.Builder builder = new PreferenceManager.Builder();
    builder.setContext(context);
    // Uses the default store with no name set, unlike providePlayerPreferences, which names its
    // store and turns the default off.
    builder.setUseDefault(true);
    PreferenceManager preferences = builder.build();
    return preferences;
  }

  public final PreferenceManager providePlayerPreferences(Context context) {
    PreferenceManager.Builder builder = new PreferenceManager.Builder();
    builder.setContext(context);
    // Player settings go to this fixed named store, kept apart from the default store used by
    // provideDefaultPreferences.
    builder.setName("v2.playerprefs");
    builder.setUseDefault(false);
    PreferenceManager preferences = builder.build();
    return preferences;
  }

  public final PostExecutionThread provideUiThread(MainPostExecutionThread uiThread) {
    return uiThread;
  }

  public final MusicRepository provideWhistleHelper(Context context) {
    // A new MusicRepository is built on each call; this module keeps no instance.
    return new MusicRepository(context);
  }

  public final ThreadExecutor provideJobExecutor(TaskExecutor jobExecutor) {
    return jobExecutor;
  }

  public final WhistleClient provideMainNavigator() {
    // Each call creates a new WhistleClient from the application and the MainActivity class.
    return new WhistleClient(application, MainActivity.class);
  }
}
