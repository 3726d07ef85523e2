// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

/** The SDK's returns a NotificationResult; here the notification itself. */
public interface NotificationProvider {
  Notification onCreateNotification(Context context, NotificationArguments arguments);
}
