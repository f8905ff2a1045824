/*
 * Connects an app to WhistleService. The constructor loads stored config and binds only if the
 * service already runs. start() launches and binds it, and stop() shuts it down, unbinds and stops
 * it. A lazily created local broadcast receiver is registered on each bind; it updates the running
 * flag from state broadcasts, calls stop() when the service reports it is not running, and then
 * informs the listener. updateConfig() stores a config as JSON in preferences and pushes it to the
 * service once the binder has connected.
 */
package com.solmetix.whistlelibrary;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixsalor.basemvvmimpl.presentation.utils.PreferenceManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class WhistleClient {
    /**
     * Holds the result of the last bind request and is cleared before unbinding, so
     * unbindService() unbinds at most once per successful bind.
     */
    private boolean bound;
    private final ServiceConnection serviceConnection;
    /**
     * Set in onServiceConnected and cleared on disconnect, so it stays null for a while after
     * bindService() returns.
     */
    private WhistleService service;
    private final Context context;
    private final Class<?> serviceClass;
    private final String tag;
    private boolean running;
    /**
     * The receiver is created on the first getReceiver() call, so registering and unregistering
     * always refer to the same instance.
     */
    private final Lazy<BroadcastReceiver> receiver$delegate;
    private final GsonHelper gsonHelper;
    private LocalBroadcastManager broadcastManager;
    private StateListener listener;
    private final PreferenceManager preferences;

    private final BroadcastReceiver getReceiver() {
        return receiver$delegate.getValue();
    }

    /**
     * A config counts only if its sound id, music id or record id differs from -1; when all three
     * are -1, updateConfig() neither saves nor forwards it.
     */
    private final boolean hasValues(Config config) {
        return config.getSoundId() != -1L || config.getMusic().getMusicId() != -1L || config.getRecordId() != -1L;
    }

    /**
     * Binding in the constructor depends on this check, so creating a client never starts the
     * service by itself.
     */
    private final boolean isSupported() {
        return WhistleService.Companion.isRunning();
    }

    private final void bindService() {
        registerReceiver();

        Intent serviceIntent = new Intent(context, WhistleService.class);
        // BIND_AUTO_CREATE creates the service if needed, but the binder arrives asynchronously
        // through serviceConnection.
        bound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private final void registerReceiver() {
        // Registered once at a time, however often start() binds.
        unregisterReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.registerReceiver(getReceiver(), new IntentFilter("com.example.whistlelibrary.action.ACTION_STATE"));
    }

    private final void unregisterReceiver() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(getReceiver());
        }
    }

    public WhistleClient(Context context, Class<?> clazz) {
        this.running = false;
        this.receiver$delegate = LazyKt.lazy(new ReceiverFactory());

        this.context = context;
        this.serviceClass = clazz;
        this.tag = WhistleClient.class.getSimpleName();
        this.gsonHelper = new GsonHelper();

        PreferenceManager.Builder builder = new PreferenceManager.Builder();
        builder.setContext(context);
        builder.setName(context.getString(StringIds.preferences_name));
        builder.setUseDefault(false);
        this.preferences = builder.build();

        this.serviceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The cast works only when the bound service returns its LocalBinder, which means
                // an in-process service.
                WhistleService.LocalBinder binder = (WhistleService.LocalBinder) service;
                WhistleClient.this.service = binder.getService();
            }

            public void onServiceDisconnected(ComponentName className) {
                WhistleClient.this.service = null;
            }
        };

        loadConfig();
        if (isSupported()) {
            bindService();
        }
    }

    private final void saveConfig(Config config) {
        preferences.putString("config", gsonHelper.toJson(config, Config.class));
    }

    private final void unbindService() {
        if (bound) {
            bound = false;
            context.unbindService(serviceConnection);
            if (getReceiver() != null) {
                unregisterReceiver();
            }
        }
    }

    private final void loadConfig() {
        if (preferences.contains("config")) {
            String loadedConfigJson = preferences.getString("config", "");

            Config loadedConfig = gsonHelper.fromJson(loadedConfigJson, Config.class);
        }
    }

    public final void setListener(StateListener listener) {
        this.listener = listener;
        // The new listener is called at once with the current state, so passing null throws here.
        listener.onStateChanged(running);
    }

    public final void updateConfig(Config config) {
        Log.d(tag, String.valueOf(config));
        if (hasValues(config)) {
            saveConfig(config);
            // Before the binder connects, the config is only written to preferences.
            if (this.service != null) {
                service.setConfig(config);
            }
        }
    }

    public final void start() {
        // Runs again whenever the binder hasn't connected yet, so repeated calls can start and
        // bind the service more than once; registerReceiver() still keeps a single registration.
        if (!bound || this.service == null) {
            Intent serviceIntent = new Intent(context, WhistleService.class);
            // The caller's class name travels as the "class" extra; a null serviceClass throws
            // here.
            serviceIntent.putExtra("class", serviceClass.getCanonicalName());

            // From Android O, starting a service from the background requires
            // startForegroundService, and the service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
            bindService();
        }
    }

    public final void stop() {
        if (service != null) {
            // The service is shut down through the binder before unbinding, and the field is
            // cleared so updateConfig() stops forwarding to it.
            service.shutdown();
            service = null;
        }
        unbindService();

        Intent serviceIntent = new Intent(context, WhistleService.class);
        context.stopService(serviceIntent);

        running = false;
    }

    final class ReceiverFactory implements Function0<BroadcastReceiver> {

        public final BroadcastReceiver invoke() {
            return new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        String action = intent.getAction();
                        if (action != null) {
                            if (action.equals("com.example.whistlelibrary.action.ACTION_STATE")) {
                                // A broadcast without the extra counts as not running.
                                WhistleClient.this.running = intent.getBooleanExtra("param_running", false);
                                if (!WhistleClient.this.running) {
                                    // A not-running report makes the client unbind itself before
                                    // the listener hears false.
                                    stop();
                                }
                                StateListener listener = WhistleClient.this.listener;
                                if (listener != null) {
                                    listener.onStateChanged(WhistleClient.this.running);
                                }
                            }
                        }
                    }
                }
            };
        }
    }
}
