// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.push;

import android.os.Bundle;
import com.urbanairship.json.JsonValue;

/** A push's extras: the alert under com.urbanairship.push.ALERT, the title under com.urbanairship.title. */
public class PushMessage {
  private final Bundle pushBundle;

  public PushMessage(Bundle pushBundle) {
    this.pushBundle = pushBundle;
  }

  public String getAlert() {
    return pushBundle.getString("com.urbanairship.push.ALERT");
  }

  public String getTitle() {
    return pushBundle.getString("com.urbanairship.title");
  }

  public String getExtra(String key) {
    return pushBundle.getString(key);
  }

  public Bundle getPushBundle() {
    return pushBundle;
  }

  public JsonValue toJsonValue() {
    return JsonValue.wrap(pushBundle);
  }
}
