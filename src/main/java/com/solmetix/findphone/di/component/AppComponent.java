/*
 * Declares the app-wide dependency contract. Getter methods hand out executors, navigation
 * objects, the repository, preferences and whistle objects to dependents such as
 * DaggerActivityComponent. The inject methods take a fragment or the application.
 * DaggerAppComponent implements it.
 */
package com.solmetix.findphone.di.component;

import com.solmetix.findphone.WhistleApplication;
import com.solmetix.findphone.repository2.DataRepository;
import com.solmetix.findphone.feedback.dialog.FeedbackDialogFragment;
import com.solmetix.findphone.flashlight.binding.PolicyDialogFragment;
import com.solmetix.whistlelibrary.WhistleClient;
import com.solmetix.whistlelibrary.music.MusicRepository;
import com.ixsalor.basemvvmimpl.domain.executor.PostExecutionThread;
import com.ixsalor.basemvvmimpl.domain.executor.ThreadExecutor;
import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

public interface AppComponent {

    PostExecutionThread getPostExecutionThread();

    void injectFeedbackDialog(FeedbackDialogFragment fragment);

    ru.terrakok.cicerone.NavigatorHolder getNavigatorHolder();

    DataRepository getRepository();

    ru.terrakok.cicerone.Router getRouter();

    /**
     * Returns a different provider from getPlayerPreferences although both have type PreferenceManager.
     */
    PreferenceManager getDefaultPreferences();

    void injectApplication(WhistleApplication application);

    WhistleClient getWhistleClient();

    MusicRepository getMusicRepository();

    void injectPolicyDialog(PolicyDialogFragment fragment);

    PreferenceManager getPlayerPreferences();

    /**
     * DaggerActivityComponent calls this, getPostExecutionThread and getRepository for every use
     * case it builds, and rejects a null from any of them.
     */
    ThreadExecutor getThreadExecutor();
}
