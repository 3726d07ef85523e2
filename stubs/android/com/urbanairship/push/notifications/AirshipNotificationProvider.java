// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;
import androidx.core.app.NotificationCompat;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;

public class AirshipNotificationProvider implements NotificationProvider {
  private final AirshipConfigOptions configOptions;

  public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
    this.configOptions = configOptions;
  }

  /** The default notification from the config's channel, icon and colour and the push's title and alert. */
  @Override
  public Notification onCreateNotification(Context context, NotificationArguments arguments) {
    PushMessage message = arguments.getMessage();
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, configOptions.notificationChannel)
        .setSmallIcon(configOptions.notificationIcon).setColor(configOptions.notificationAccentColor)
        .setContentTitle(message.getTitle()).setContentText(message.getAlert()).setAutoCancel(true);
    return onExtendBuilder(context, builder, arguments).build();
  }

  protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder,
      NotificationArguments arguments) {
    return builder;
  }
}
