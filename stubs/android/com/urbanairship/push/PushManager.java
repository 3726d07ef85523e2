// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.push;

import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationManagerCompat;
import com.urbanairship.UAirship;
import com.urbanairship.push.notifications.NotificationArguments;
import com.urbanairship.push.notifications.NotificationChannelRegistry;
import com.urbanairship.push.notifications.NotificationProvider;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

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

  private int notificationIds;

  /**
   * No push service reaches this stand-in: a test hands it a push as the service would. As the SDK does, the
   * notification provider builds the notification, it is posted (user notifications on), the listeners hear of it.
   */
  public NotificationInfo receivePush(PushMessage message) {
    Context context = UAirship.getApplicationContext();
    NotificationInfo info = new NotificationInfo(message, ++notificationIds);
    boolean posted = userNotificationsEnabled && notificationProvider != null;
    if (posted) {
      NotificationManagerCompat.from(context).notify(info.getNotificationId(),
          notificationProvider.onCreateNotification(context, new NotificationArguments(message)));
    }
    for (PushListener listener : pushListeners) {
      listener.onPushReceived(message, posted);
    }
    if (posted && notificationListener != null) {
      notificationListener.onNotificationPosted(info);
    }
    return info;
  }

  /**
   * The user opens the notification: unless the app's listener takes it, the push's deep link action (^d in
   * com.urbanairship.actions) runs, or without one the app's launcher screen opens.
   */
  public void openNotification(NotificationInfo info) {
    if (notificationListener != null && notificationListener.onNotificationOpened(info)) {
      return;
    }
    String actions = info.getMessage().getExtra("com.urbanairship.actions");
    String deepLink = null;
    try {
      deepLink = actions == null ? null : new JSONObject(actions).optString("^d", null);
    } catch (JSONException e) {
      // actions the SDK cannot read run none
    }
    if (deepLink != null) {
      UAirship.shared().deepLink(deepLink);
      return;
    }
    Context context = UAirship.getApplicationContext();
    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
