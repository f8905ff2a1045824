/*
 * Keeps a service in the foreground with a custom notification that shows whether listening is on
 * and offers on/off, vibration and torch buttons. applyConfig stores the three flags from a Config
 * and calls showNotification, which makes sure the channel exists, builds the view through
 * buildRemoteViews and posts the result. The first post promotes the service with startForeground;
 * each later post replaces the same notification id 1 through the notification manager, so every
 * config change redraws the one notification in place.
 */
package com.solmetix.whistlelibrary

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.solmetix.whistleflashlight.R

/**
 * activityClass is the screen opened by tapping the notification; when it is null the notification
 * has no tap action.
 */
class ForegroundNotifier(private val service: Service, private val activityClass: Class<*>?) {

    private var foregroundStarted = false

    /**
     * Flags copied from the last applied Config and read by buildRemoteViews when the view is
     * rebuilt.
     */
    private var active = true

    private var vibration = false

    private var flashlight = false

    private fun buildRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(service.packageName, LayoutResource.resourceId)
        val textId = IdResource.resourceId
        remoteViews.setTextViewText(textId, service.getString(if (active) StringIds.listening else StringIds.notListening))

        val activeIntent = Intent()
        activeIntent.action = "com.example.whistlelibrary.action.ACTION_TURN_OFF_ON"
        activeIntent.setPackage(service.packageName)
        // The three button intents share request code 7421 but differ in action, so each gets its
        // own PendingIntent; each is a broadcast limited to this app's package.
        val activePendingIntent: PendingIntent = PendingIntent.getBroadcast(service, 7421, activeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val vibrationIntent = Intent()
        vibrationIntent.action = "com.example.whistlelibrary.action.ACTION_VIBRATION"
        vibrationIntent.setPackage(service.packageName)
        val vibrationPendingIntent: PendingIntent = PendingIntent.getBroadcast(service, 7421, vibrationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val flashlightIntent = Intent()
        flashlightIntent.action = "com.example.whistlelibrary.action.ACTION_FLASHLIGHT"
        flashlightIntent.setPackage(service.packageName)
        val flashlightPendingIntent: PendingIntent = PendingIntent.getBroadcast(service, 7421, flashlightIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        remoteViews.setOnClickPendingIntent(R.id.notification_on_off, activePendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.notification_vibration, vibrationPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.notification_torch, flashlightPendingIntent)
        // A control that is off is shown faded.
        remoteViews.setFloat(R.id.notification_vibration, "setAlpha", if (vibration) 1f else 0.4f)
        remoteViews.setFloat(R.id.notification_torch, "setAlpha", if (flashlight) 1f else 0.4f)
        return remoteViews
    }

    private fun showNotification() {
        // The builder posts to the VERBOSE_NOTIFICATION channel, which must exist on Android O and
        // later, so the channel is created before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name: CharSequence = NotificationText.getTitle()
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel("VERBOSE_NOTIFICATION", name, importance)
            mChannel.description = "Shows notifications whenever work starts"
            mChannel.enableLights(true)
            mChannel.lightColor = Color.GREEN
            val notificationManager = service.getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        val pendingIntent: PendingIntent?
        if (activityClass != null) {
            val intent = Intent(service, activityClass)
            // These flags bring an already running instance of the activity to the top instead of
            // stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            pendingIntent = PendingIntent.getActivity(service, 7421, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            pendingIntent = null
        }
        val rv = buildRemoteViews()

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(service, "VERBOSE_NOTIFICATION")
        builder.setSmallIcon(DrawableResource.resourceId)
        builder.setTicker("Detecting a whistle")
        // Lights and priority set on the builder apply to devices before Android O; from O on, the
        // channel's settings take their place.
        builder.setLights(0xffff00ff.toInt(), 300, 100)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setCustomContentView(rv)
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }

        val notification: Notification = builder.build()
        // Example: the first applyConfig starts the foreground service with notification 1; a
        // later one after a vibration toggle calls notify with the same id, and the system
        // replaces the notification.
        if (!foregroundStarted) {
            service.startForeground(1, notification)
        } else {
            NotificationManagerCompat.from(service).notify(1, notification)
        }
        foregroundStarted = true
    }

    /**
     * Stores the on/off, vibration and torch state and rebuilds the notification with it; with no
     * config yet the service is shown as not listening.
     */
    fun applyConfig(config: Config?) {
        // A null nested setting also counts as off, since each comparison with true fails on null.
        active = config?.isTurnOn == true
        vibration = config?.vibration?.isVibration == true
        flashlight = config?.flashlight?.isFlashlight == true
        showNotification()
    }
}
