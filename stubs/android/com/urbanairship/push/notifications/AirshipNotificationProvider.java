// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. Push messages never arrive here.
package com.urbanairship.push.notifications;

import android.content.Context;
import androidx.core.app.NotificationCompat;
import com.urbanairship.AirshipConfigOptions;

public class AirshipNotificationProvider implements NotificationProvider {
  private final AirshipConfigOptions configOptions;

  public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
    this.configOptions = configOptions;
  }

  protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder,
      NotificationArguments arguments) {
    return builder;
  }
}
