// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.actions;

public interface DeepLinkListener {
  boolean onDeepLink(String deepLink);
}
