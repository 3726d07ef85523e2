// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. Push messages never arrive here.
package com.urbanairship.push;

public class NotificationActionButtonInfo {
  private final String buttonId;

  public NotificationActionButtonInfo(String buttonId) {
    this.buttonId = buttonId;
  }

  public String getButtonId() {
    return buttonId;
  }
}
