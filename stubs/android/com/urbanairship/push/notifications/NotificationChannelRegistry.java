// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.push.notifications;

import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationChannelRegistry {
  private final Map<String, NotificationChannelCompat> channels = new LinkedHashMap<>();

  public void createNotificationChannel(NotificationChannelCompat channel) {
    channels.put(channel.getId(), channel);
  }
}
