// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.push.notifications;

import android.app.NotificationChannel;

public class NotificationChannelCompat {
  private final String id;
  private final CharSequence name;
  private final int importance;

  public NotificationChannelCompat(String id, CharSequence name, int importance) {
    this.id = id;
    this.name = name;
    this.importance = importance;
  }

  public String getId() {
    return id;
  }

  public NotificationChannel toNotificationChannel() {
    return new NotificationChannel(id, name, importance);
  }
}
