// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. Push messages never arrive here.
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationChannelRegistry;
import com.urbanairship.push.notifications.NotificationProvider;
import java.util.ArrayList;
import java.util.List;

public class PushManager {
  private boolean userNotificationsEnabled;
  private final NotificationChannelRegistry notificationChannelRegistry = new NotificationChannelRegistry();
  private NotificationProvider notificationProvider;
  private NotificationListener notificationListener;
  private final List<PushListener> pushListeners = new ArrayList<>();
  private final List<PushTokenListener> pushTokenListeners = new ArrayList<>();

  public boolean getUserNotificationsEnabled() {
    return userNotificationsEnabled;
  }

  public void setUserNotificationsEnabled(boolean enabled) {
    userNotificationsEnabled = enabled;
  }

  public NotificationChannelRegistry getNotificationChannelRegistry() {
    return notificationChannelRegistry;
  }

  public void setNotificationProvider(NotificationProvider provider) {
    notificationProvider = provider;
  }

  public void setNotificationListener(NotificationListener listener) {
    notificationListener = listener;
  }

  public void addPushListener(PushListener listener) {
    pushListeners.add(listener);
  }

  public void addPushTokenListener(PushTokenListener listener) {
    pushTokenListeners.add(listener);
  }
}
