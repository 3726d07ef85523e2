// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.push;

public class NotificationInfo {
  private final PushMessage message;
  private final int notificationId;

  public NotificationInfo(PushMessage message, int notificationId) {
    this.message = message;
    this.notificationId = notificationId;
  }

  public PushMessage getMessage() {
    return message;
  }

  public int getNotificationId() {
    return notificationId;
  }
}
