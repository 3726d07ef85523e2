// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.automation;

import com.urbanairship.iam.InAppMessageManager;

public class InAppAutomation {
  private static final InAppAutomation INSTANCE = new InAppAutomation();
  private final InAppMessageManager inAppMessageManager = new InAppMessageManager();

  public static InAppAutomation shared() {
    return INSTANCE;
  }

  public InAppMessageManager getInAppMessageManager() {
    return inAppMessageManager;
  }
}
