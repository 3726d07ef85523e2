// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. Push messages never arrive here.
package com.urbanairship.push;

public interface NotificationListener {
  void onNotificationPosted(NotificationInfo notificationInfo);

  boolean onNotificationOpened(NotificationInfo notificationInfo);

  boolean onNotificationForegroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

  void onNotificationBackgroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

  void onNotificationDismissed(NotificationInfo notificationInfo);
}
