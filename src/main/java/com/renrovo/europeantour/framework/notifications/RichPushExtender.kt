/*
 * Gives Airship pushes an expanded style chosen from the push itself. onExtendBuilder serialises
 * the whole message to JSON, parses it into a NotificationPayload and switches on its type:
 * BIG_PICTURE and BIG_TEXT go to their helpers, and every other type goes to Airship's default
 * extension. Both helpers first call applyCommonFields, so the collapsed title and text always
 * come from the push title and alert. They then load images with loadBitmap and leave the image
 * out when it returns null. The builder passed in is modified in place and returned.
 */
package com.renrovo.europeantour.framework.notifications

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import com.renrovo.europeantour.ui.model.NotificationPayload
import com.renrovo.europeantour.ui.utils.loadBitmap
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

class RichPushExtender(context: Context, options: AirshipConfigOptions) : AirshipNotificationProvider(context, options) {
    /**
     * When the bitmap is null no style is set, so the notification shows only the common title and
     * text.
     */
    private fun addBigPictureStyle(builder: NotificationCompat.Builder, context: Context, payload: NotificationPayload, pushMessage: PushMessage): NotificationCompat.Builder {
        applyCommonFields(builder, pushMessage)
        val bitmap = loadBitmap(context, payload.getBigPicture())
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.bigPicture(bitmap)
            // The picture is already the large icon, so clearing the expanded large icon keeps it
            // from showing twice when expanded.
            bigPictureStyle.bigLargeIcon(null)
            bigPictureStyle.setSummaryText(payload.getSummary() ?: "")
            // The expanded title comes from the payload, while the collapsed title set in
            // applyCommonFields comes from the push, so the two can differ.
            bigPictureStyle.setBigContentTitle(payload.getTitle() ?: "")
            builder.setStyle(bigPictureStyle)
        }
        return builder
    }
    private fun addBigTextStyle(builder: NotificationCompat.Builder, context: Context, payload: NotificationPayload, pushMessage: PushMessage): NotificationCompat.Builder {
        applyCommonFields(builder, pushMessage)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(payload.getBigText() ?: "")
        bigTextStyle.setBigContentTitle(pushMessage.title ?: "")
        builder.setStyle(bigTextStyle)
        // The image comes from the push extra "imageUrl", not from the payload, and a missing or
        // unloadable image only drops the large icon.
        val bitmap = loadBitmap(context, pushMessage.getExtra("imageUrl"))
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        }
        return builder
    }
    /**
     * A null title or alert becomes an empty string, and the subtext is cleared on every styled
     * notification.
     */
    private fun applyCommonFields(builder: NotificationCompat.Builder, pushMessage: PushMessage): NotificationCompat.Builder {
        builder.setSubText(null)
        builder.setContentTitle(pushMessage.title ?: "")
        builder.setContentText(pushMessage.alert ?: "")
        return builder
    }
    override fun onExtendBuilder(context: Context, builder: NotificationCompat.Builder, arguments: NotificationArguments): NotificationCompat.Builder {
        Log.i("UANotificationProvider", "onExtendBuilder with message = " + arguments.message)
        // The payload is parsed from the full message JSON, so its fields can be read from
        // anywhere in the push, not only from the extras.
        val payload = NotificationPayload.parse(arguments.message.toJsonValue().toString())
        return when (payload.getType()) {
            NotificationPayload.NotificationType.BIG_PICTURE -> addBigPictureStyle(builder, context, payload, arguments.message)
            NotificationPayload.NotificationType.BIG_TEXT -> addBigTextStyle(builder, context, payload, arguments.message)
            else -> {
                // The result of super is not used. The builder passed in is returned, so only the
                // changes super makes to that same object take effect.
                super.onExtendBuilder(context, builder, arguments)
                builder
            }
        }
    }
}
