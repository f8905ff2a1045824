/*
 * Hosts the app's single fragment container by routing Cicerone navigation into R.id.container,
 * and serves as ToolbarView and AdController for the screens shown there. onCreate loads the
 * interstitial and rewarded ads and observes ProfileStateViewModel. Each emitted Profile becomes a
 * whistle Config and is also passed to the activity's ProfileViewModel. onCreate then wires the
 * toolbar buttons and, on a fresh start only, starts feedback navigation and the policy dialog.
 * Each onResumeFragments attaches the navigator, restarts the delayed chrome hiding and checks
 * whether the one-time rate dialog is due, and onPause detaches the navigator again.
 */
package com.solmetix.findphone.presentation.view.activity.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.solmetix.findphone.binding.AboutBaseBinding;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.solmetix.findphone.domain.Profile;
import com.solmetix.findphone.presentation.base.BaseActivity;
import com.solmetix.findphone.di.component.MainActivityComponent;
import com.solmetix.findphone.di.module.ProfileModule;
import com.solmetix.findphone.feedback.dialog.FeedbackDialogFragment;
import com.solmetix.findphone.flashlight.binding.PolicyDialogFragment;
import com.solmetix.findphone.profile.viewmodel.ProfileStateViewModel;
import com.solmetix.findphone.profile.viewmodel.ProfileViewModel;
import com.solmetix.whistleflashlight.R;
import com.solmetix.whistlelibrary.Config;
import com.solmetix.whistlelibrary.WhistleClient;
import com.ixsalor.basemvvmimpl.ui.dialog.BaseDialogFragment;

import ru.terrakok.cicerone.NavigatorHolder;

import java.util.HashMap;

public final class MainActivity extends BaseActivity<AboutBaseBinding, ProfileViewModel> implements ToolbarView, AdController {

    /**
     * Set through MainActivityInjector; setupViews and showStartupDialogs read it, so injection
     * must have filled it before onCreate reaches them.
     */
    public PrefsHelper prefsHelper;
    public NavigatorHolder navigatorHolder;
    public WhistleClient whistleManager;

    /**
     * One instance is reused for every interstitial, because its listener loads a new ad after
     * each close.
     */
    private InterstitialAd interstitialAd;

    /**
     * reloadRewardedAd replaces this with a new, freshly loading instance; showRewardedAd shows
     * whichever instance is held at that moment.
     */
    private RewardedAd rewardedAd;

    /**
     * Lazily created map from a view id to the View found for it; see findCachedViewById.
     */
    private HashMap viewCache;

    /**
     * Delay in ms between hiding the action bar in hideChrome and applying the system UI flags in
     * hideUiRunnable.
     */
    private final int hideUiDelay = 300;

    /**
     * Delay in ms after each onResumeFragments before hideChrome runs.
     */
    private final int autoHideDelay = 500;

    /**
     * Navigator bound to R.id.container; attached in onResumeFragments and released through
     * navigatorHolder.removeNavigator() in onPause.
     */
    private ru.terrakok.cicerone.Navigator navigator = new ru.terrakok.cicerone.android.support.SupportAppNavigator(this, R.id.container) {
        // Running pending transactions right after each command makes the fragment change take
        // effect at once, so code that runs after a navigation call sees the new fragment in
        // R.id.container.
        @Override
        protected void applyCommand(ru.terrakok.cicerone.commands.Command command) {
            super.applyCommand(command);
            MainActivity.this.getSupportFragmentManager().executePendingTransactions();
        }

        @Override
        protected void setupFragmentTransaction(ru.terrakok.cicerone.commands.Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
            super.setupFragmentTransaction(command, currentFragment, nextFragment, fragmentTransaction);
            // Every transaction this navigator builds uses the standard open transition, whatever
            // the command.
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
    };
    private com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager preferenceManager;

    /**
     * Created in the constructor, so its callbacks run on the thread that built the activity;
     * scheduleAutoHide and hideChrome post and cancel their runnables through it.
     */
    private final Handler handler;

    private final Runnable hideUiRunnable = new Runnable() {
        @Override
        public final void run() {
            // The container is looked up through the view cache, so repeated runs reuse the same
            // reference.
            FrameLayout frameLayout = (FrameLayout) findCachedViewById(R.id.container);
            // Low profile, fullscreen, hidden navigation and immersive sticky flags
            frameLayout.setSystemUiVisibility(4871);
        }
    };

    /**
     * Shows the action bar when one exists; hideChrome cancels any pending run of this before it
     * schedules the UI flags.
     */
    private final Runnable hideActionBarRunnable = new Runnable() {
        @Override
        public final void run() {
            ActionBar supportActionBar = MainActivity.this.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.show();
            }
        }
    };

    private final Runnable hideChromeRunnable = new Runnable() {
        @Override
        public final void run() {
            // The static accessor lets this anonymous class reach the private hideChrome.
            MainActivity.hideChromeTask(MainActivity.this);
        }
    };

    private ProfileStateViewModel profileViewModel;

    /**
     * This accessor and the three below let anonymous inner classes reach protected or private
     * members of the activity.
     */
    public static final ProfileViewModel viewModelOf(MainActivity activity) {
        return activity.getViewModel();
    }

    public static final void hideChromeTask(MainActivity activity) {
        activity.hideChrome();
    }

    public static final void showPolicyDialogTask(MainActivity activity) {
        activity.showPolicyDialog();
    }

    public static final void showFeedbackTask(MainActivity activity) {
        activity.showFeedbackDialog();
    }

    /**
     * Removing first keeps at most one hideChrome run pending on this handler, so a second call
     * restarts the countdown instead of queuing another run. Example: two calls 200 ms apart with
     * delay 500 give a single hideChrome about 700 ms after the first call.
     */
    private final void scheduleAutoHide(int delay) {
        handler.removeCallbacks(hideChromeRunnable);
        handler.postDelayed(hideChromeRunnable, (long) delay);
    }

    private final void setupViews() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar back button goes through onBackPressed, so it behaves like the system back
        // key.
        getBinding().back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.onBackPressed();
            }
        });
        getBinding().rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.showFeedbackTask(MainActivity.this);
            }
        });
        // prefsHelper.isFeedbackEnabled() true hides the rate button with INVISIBLE, which keeps its layout
        // space.
        if (this.prefsHelper.isFeedbackEnabled()) {
            getBinding().rate.setVisibility(View.INVISIBLE);
        }
    }

    private final ProfileModule createMainModule() {
        return new ProfileModule(this);
    }

    /**
     * Hiding happens in two stages: the action bar goes at once, and the system UI flags follow
     * hideUiDelay (300 ms) later. Combined with the 500 ms auto-hide, the flags are applied about
     * 800 ms after onResumeFragments.
     */
    private final void hideChrome() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        handler.removeCallbacks(hideActionBarRunnable);
        handler.postDelayed(hideUiRunnable, hideUiDelay);
    }

    /**
     * The policy dialog is only shown while prefsHelper.isPolicyAccepted() is false, 600 ms after navigation to
     * feedback starts.
     */
    private final void showStartupDialogs() {
        // Runs only on a fresh start, because onCreate calls this method only when
        // savedInstanceState is null.
        getViewModel().navigateToFeedback();
        if (!this.prefsHelper.isPolicyAccepted()) {
            // This is a separate Handler from the field, so scheduleAutoHide's removeCallbacks
            // never cancels the pending policy dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    MainActivity.showPolicyDialogTask(MainActivity.this);
                }
            }, 600);
        }
    }

    private final void initAds() {
        MobileAds.initialize(this, getString(R.string.appId));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialId));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // After each close the same InterstitialAd loads a new ad, so a later showInterstitialAd
        // can find one ready.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                MainActivity.getInterstitialAd(MainActivity.this).loadAd(new AdRequest.Builder().build());
            }
        });
        // The rewarded ad starts loading here, and its listener ignores both load outcomes.
        this.rewardedAd = createRewardedAd();
    }

    private final void showPolicyDialog() {
        PolicyDialogFragment policyDialogFragment = new PolicyDialogFragment();
        // Policy dialog is shown with setCancelable(false), keeping it open until handled inside the
        // fragment.
        policyDialogFragment.setCancelable(false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        policyDialogFragment.show(supportFragmentManager, "policy_tag");
    }

    private final void showFeedbackDialog() {
        BaseDialogFragment dialogFragment = new FeedbackDialogFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        dialogFragment.show(supportFragmentManager, "feedback_tag");
    }

    public static final InterstitialAd getInterstitialAd(MainActivity mainActivity) {
        return mainActivity.interstitialAd;
    }

    public static final void forwardProfile(MainActivity mainActivity, Profile profile) {
        mainActivity.pushProfileToWhistle(profile);
    }

    private final void pushProfileToWhistle(Profile profile) {
        long soundId = profile.getSoundId();
        long recordId = profile.getRecordId();
        Profile.Music profileMusic = profile.getMusic();
        // Music is optional, and without it the id, start and end all become -1. For example, a
        // profile with no music yields Config.Music(-1, -1, -1).
        long musicId = profileMusic != null ? profileMusic.getMusicId() : -1;
        profileMusic = profile.getMusic();
        long startMillis = profileMusic != null ? profileMusic.getStartMillis() : -1;
        profileMusic = profile.getMusic();
        long endMillis = profileMusic != null ? profileMusic.getEndMillis() : -1;
        Config.Music music = new Config.Music(musicId, startMillis, endMillis);
        Config.Vibration vibration = new Config.Vibration(profile.getVibration().isVibration(), profile.getVibration().getVibrationId());
        Config.Flashlight flashlight = new Config.Flashlight(profile.getFlashlight().isFlashlight(), profile.getFlashlight().getFlashlightId());
        boolean isPowerSave = profile.isPowerSave();
        // The last two arguments are the default-argument mask and its marker
        Config config = new Config(false, soundId, music, recordId, vibration, isPowerSave, flashlight, new Config.Volume(profile.getVolume().isAutoChangeVolume(), profile.getVolume().getVolumeValue()), 1, null);
        // Runs for every Profile the ProfileStateViewModel emits, so each emitted profile's
        // settings reach the whistle client.
        this.whistleManager.updateConfig(config);
    }

    /**
     * Runs on every onResumeFragments and rebuilds the preference manager each time. The rate
     * dialog opens only when whistleCounter exceeds 1 and rateDialogS is still false, and the flag
     * is then written true. Example: counter 2 with the flag false shows the dialog, while counter
     * 1, or any counter once the flag is set, shows nothing.
     */
    private final void initPreferences() {
        com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager.Builder builder = new com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager.Builder();
        builder.setContext(this);
        builder.setName(getString(R.string.prefs_name));
        builder.setUseDefault(false);
        com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager build = builder.build();
        this.preferenceManager = build;
        int whistleCounter = this.preferenceManager.getInt("whistleCounter", 0);
        if (!this.preferenceManager.getBoolean("rateDialogS", false) && whistleCounter > 1) {
            showFeedbackDialog();
            this.preferenceManager.putBoolean("rateDialogS", true);
        }
    }

    private final RewardedAd createRewardedAd() {
        // Each call builds a new RewardedAd for the rewardedId unit and starts loading it
        // immediately, so the returned instance may not be loaded yet.
        RewardedAd ad = new RewardedAd(this, getString(R.string.rewardedId));
        RewardedAdEventListener listener = new RewardedAdEventListener();
        ad.loadAd(new AdRequest.Builder().build(), listener);
        return ad;
    }

    @Override
    protected void initialize() {
        // Builds the DI component from the app component plus a ProfileModule for this activity,
        // then injects into this activity, which is what fills the public dependency fields.
        MainActivityComponent.Builder builder = MainActivityComponent.builder();
        builder.appComponent(getComponent());
        builder.module(createMainModule());
        builder.build().inject(this);
    }

    @Override
    public void reloadRewardedAd() {
        this.rewardedAd = createRewardedAd();
    }

    @Override
    public void showRewardedAd(RewardedAdCallback callback) {
        // Shows whatever instance rewardedAd holds; a new instance is obtained only through
        // reloadRewardedAd or initAds.
        this.rewardedAd.show(this, callback);
    }

    @Override
    public Integer getCurrentFragmentId() {
        // All screens are placed in the single R.id.container, so that id is reported as the
        // current fragment's.
        return Integer.valueOf(R.id.container);
    }

    @Override
    public void setBackVisible(boolean isVisible) {
        TextView textView;
        // Hidden uses GONE so the back button frees its space.
        int visibility = View.GONE;
        if (isVisible) {
            textView = getBinding().back;
            visibility = View.VISIBLE;
        } else {
            textView = getBinding().back;
        }
        textView.setVisibility(visibility);
    }

    @Override
    public void showInterstitialAd() {
        // Nothing happens if no ad has finished loading, and the request is not retried later.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAds();
        // ViewModelProviders scopes this to the activity, so the same instance survives
        // configuration changes.
        ProfileStateViewModel profileStateViewModel = ViewModelProviders.of(this).get(ProfileStateViewModel.class);
        this.profileViewModel = profileStateViewModel;
        // The observer is tied to this activity's lifecycle, and each profile goes first to the
        // whistle client and then to this activity's ProfileViewModel.
        profileStateViewModel.getProfile().observe(this, new Observer<Profile>() {
            @Override
            public final void onChanged(Profile profile) {
                MainActivity mainActivity = MainActivity.this;
                MainActivity.forwardProfile(mainActivity, profile);
                MainActivity.viewModelOf(MainActivity.this).updateProfile(profile);
            }
        });
        setupViews();
        // After recreation, for example on rotation, the saved state is non-null and the startup
        // dialogs are skipped.
        if (savedInstanceState == null) {
            showStartupDialogs();
        }
    }

    @Override
    protected void onFinishRequested() {
        finish();
    }

    @Override
    protected void onPause() {
        // While the navigator is removed, Cicerone's holder keeps navigation commands queued until
        // onResumeFragments sets the navigator again.
        this.navigatorHolder.removeNavigator();
        super.onPause();
    }

    /**
     * Looks a view up once and keeps it in viewCache. An id with no view is stored as null, so it
     * is searched for again on the next call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Setting the navigator applies any commands Cicerone queued while it was detached.
        this.navigatorHolder.setNavigator(this.navigator);
        scheduleAutoHide(this.autoHideDelay);
        initPreferences();
    }

    public MainActivity() {
        this.handler = new Handler();
    }
}
