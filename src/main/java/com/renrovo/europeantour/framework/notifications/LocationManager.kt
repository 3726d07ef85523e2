/*
 * Sets up notification display at app start, but only once the app holds fine-location permission.
 * start() is called on the companion with the Application: it returns early without the
 * permission, logs the Airship channel id when Airship has taken off, and on Android O and later
 * registers the "et_notification_channel" channel under the app name. stop() is an instance method
 * and only writes a log line. Nothing is kept between calls, so start() can be called again safely
 * and simply re-registers the same channel.
 */
package com.renrovo.europeantour.framework.notifications

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.app.europeantour.europeantour.R
import com.urbanairship.UAirship
import com.urbanairship.push.notifications.NotificationChannelCompat
import pub.devrel.easypermissions.EasyPermissions

class LocationManager {
    companion object {
        fun start(application: Application) {
            val fineLocationPermission = ACCESS_FINE_LOCATION
            // Without the permission nothing below runs, including the channel creation, so on O
            // and later the channel then exists only if UrbanAirshipAutopilot.onAirshipReady
            // registers it.
            if (!EasyPermissions.hasPermissions(application, fineLocationPermission)) {
                return
            }

            Log.d("LocationManager", "CoLocator started")
            // shared() is only read when isFlying() returns true.
            if (UAirship.isFlying()) {
                Log.d("LocationManager", "ChannelId = " + UAirship.shared().channel.id)
            }

            // Notification channels exist only from API 26; older versions post without a channel,
            // so nothing is created there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channelWrapper = NotificationChannelCompat(
                    "et_notification_channel",
                    application.getString(R.string.app_name),
                    NotificationManagerCompat.IMPORTANCE_DEFAULT)
                // Android keeps one channel per id, so repeated calls, or the same id registered
                // through Airship, do not add a second channel.
                notificationManager.createNotificationChannel(channelWrapper.toNotificationChannel())
            }
        }
    }

    fun stop() {
        Log.d("LocationManager", "CoLocator stopped")
    }
}
