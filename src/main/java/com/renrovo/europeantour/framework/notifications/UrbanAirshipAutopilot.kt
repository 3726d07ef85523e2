/*
 * Configures and wires up the Airship SDK through its Autopilot hook. Airship calls
 * createAirshipConfigOptions first to get keys, icon, accent colour and default channel. It then
 * calls onAirshipReady, which turns on user notifications, registers the notification channel,
 * installs RichPushExtender as the notification provider and attaches the listeners. The three
 * nested listener classes and the lambdas only write log lines. The handlers that return a Boolean
 * all return false, which leaves Airship's default handling in place for opens, action buttons and
 * deep links.
 */
package com.renrovo.europeantour.framework.notifications

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.app.europeantour.europeantour.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageListener
import com.urbanairship.iam.ResolutionInfo
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.NotificationChannelCompat

class UrbanAirshipAutopilot : Autopilot() {

    /**
     * Logs each notification lifecycle event with its notification id. Returning false from the
     * open and foreground-action callbacks lets Airship carry out its usual action, such as
     * launching the app.
     */
    class NotificationListener : com.urbanairship.push.NotificationListener {
        override fun onNotificationPosted(notificationInfo: NotificationInfo) {
            Log.i(
                "UAirshipAutopilot",
                "Notification posted. Alert: " + notificationInfo.message.alert + ". NotificationId: " + notificationInfo.notificationId)
        }

        override fun onNotificationForegroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean {
            Log.i("UAirshipAutopilot", "Notification foreground action. Button ID: " + actionButtonInfo.buttonId + ". NotificationId: " + notificationInfo.notificationId)
            return false
        }

        override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
            Log.i("UAirshipAutopilot", "Notification opened. Alert: " + notificationInfo.message.alert + ". NotificationId: " + notificationInfo.notificationId)
            return false
        }

        override fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo) {
            Log.i("UAirshipAutopilot", "Notification background action. Button ID: " + actionButtonInfo.buttonId + ". NotificationId: " + notificationInfo.notificationId)
        }

        override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
            Log.i("UAirshipAutopilot", "Notification dismissed. Alert: " + notificationInfo.message.alert + ". NotificationId: " + notificationInfo.notificationId)
        }
    }

    /**
     * Receives display and finish events for in-app messages after it is registered in
     * onAirshipReady, logging each one against its schedule id.
     */
    class ScheduleListener : InAppMessageListener {

        override fun onMessageFinished(scheduleId: String, message: InAppMessage, resolutionInfo: ResolutionInfo) {
            Log.i("UAirshipAutopilot", "ScheduleId = $scheduleId - Message finished: $message with resolutionInfo = $resolutionInfo")
        }

        override fun onMessageDisplayed(scheduleId: String, message: InAppMessage) {
            Log.i("UAirshipAutopilot", "ScheduleId = $scheduleId - Message displayed: $message")
        }
    }

    /**
     * Logs both the first creation of the Airship channel and any later updates with the channel
     * id.
     */
    class ChannelListener : AirshipChannelListener {
        override fun onChannelCreated(channelId: String) {
            Log.i("UAirshipAutopilot", "Channel created. ChannelId: $channelId")
        }

        override fun onChannelUpdated(channelId: String) {
            Log.i("UAirshipAutopilot", "Channel updated. ChannelId: $channelId")
        }
    }

    private fun logPushReceived(pushMessage: PushMessage, posted: Boolean) {
        Log.i("UAirshipAutopilot", "Received push message. Alert: " + pushMessage.alert + ". posted notification: " + posted)
    }

    private fun logPushToken(token: String) {
        Log.i("UAirshipAutopilot","Push token updated. Token: $token")
    }

    /**
     * Returning false means the deep link is not consumed here, so Airship handles it itself.
     */
    private fun logDeepLink(deepLink: String): Boolean {
        Log.i("UAirshipAutopilot", "DeepLink = $deepLink")
        return false
    }

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)
        Log.i("UAirshipAutopilot", "onAirshipReady")
        Log.i("UAirshipAutopilot", "ChannelId: " + airship.channel.id)
        // This is set on every ready call, so notifications are switched back on at each launch
        // whatever the earlier value was.
        airship.pushManager.userNotificationsEnabled = true

        // The channel is registered before the provider is set, so it exists before any
        // notification can be built for it.
        val channelRegistry = airship.pushManager.notificationChannelRegistry
        // This id is also passed to builder.setNotificationChannel and created again in LocationManager.start; all
        // three strings must stay identical.
        channelRegistry.createNotificationChannel(
            NotificationChannelCompat(
                "et_notification_channel",
                UAirship.getApplicationContext().getString(R.string.app_name),
                NotificationManagerCompat.IMPORTANCE_DEFAULT))

        // The provider gets the same config options this Airship instance uses, so it picks up the
        // icon, accent colour and default channel set in createAirshipConfigOptions.
        airship.pushManager.setNotificationProvider(RichPushExtender(UAirship.getApplicationContext(), airship.airshipConfigOptions))
        airship.pushManager.setNotificationListener(NotificationListener())
        airship.pushManager.addPushListener { pushMessage, posted -> logPushReceived(pushMessage, posted) }
        airship.channel.addChannelListener(ChannelListener())
        airship.pushManager.addPushTokenListener { token -> logPushToken(token) }
        // This relies on the automation module having started alongside the core SDK, since
        // InAppAutomation.shared() is read here.
        InAppAutomation.shared().inAppMessageManager.addListener(ScheduleListener())
        // The Boolean from logDeepLink, which is always false, is passed back to Airship as the
        // listener's result.
        airship.setDeepLinkListener { kotlin.run { logDeepLink(it) } }
    }

    /**
     * Airship calls this before takeoff, so the options are fixed for the life of the process once
     * built.
     */
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        Log.i("UAirshipAutopilot", "Customizing the airship config")
        val builder = AirshipConfigOptions.Builder()
        builder.setAnalyticsEnabled(false)
        builder.setDevelopmentAppKey("--")
        builder.setDevelopmentAppSecret("--")
        builder.setProductionAppKey("YOUR_APP_KEY")
        builder.setProductionAppSecret("YOUR_APP_SECRET")
        // With production mode on, Airship uses the production key, secret and production log
        // level, and the development values are not used.
        builder.setInProduction(true)
        builder.setNotificationIcon(R.drawable.ic_et_notification)
        builder.setNotificationAccentColor(ContextCompat.getColor(context, R.color.colorPrimary))
        // This default must match the id registered in onAirshipReady, or notifications would
        // point at a channel that does not exist.
        builder.setNotificationChannel("et_notification_channel")
        builder.setDevelopmentLogLevel(2)
        builder.setProductionLogLevel(6)
        builder.setRequireInitialRemoteConfigEnabled(true)
        return builder.build()
    }
}
