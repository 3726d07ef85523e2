// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.iam;

import java.util.ArrayList;
import java.util.List;

public class InAppMessageManager {
  private final List<InAppMessageListener> listeners = new ArrayList<>();

  public void addListener(InAppMessageListener listener) {
    listeners.add(listener);
  }
}
