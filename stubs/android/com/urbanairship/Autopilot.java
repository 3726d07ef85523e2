// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * automaticTakeOff builds the autopilot named by the manifest's com.urbanairship.autopilot meta-data, takes off
 * with its options and calls onAirshipReady (the real SDK's provider calls it at process start).
 */
public class Autopilot {
  public static synchronized void automaticTakeOff(Context context) {
    // once per process; under Robolectric each test's new application stands for a new process
    if (UAirship.isFlying() && UAirship.getApplicationContext() == context.getApplicationContext()) {
      return;
    }
    try {
      ApplicationInfo info = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      String name = info.metaData == null ? null : info.metaData.getString("com.urbanairship.autopilot");
      Autopilot autopilot = name == null ? new Autopilot() : (Autopilot) Class.forName(name).newInstance();
      UAirship airship = new UAirship(context, autopilot.createAirshipConfigOptions(context));
      autopilot.onAirshipReady(airship);
    } catch (Exception e) {
      Log.e("Autopilot", "take off failed", e);
    }
  }

  public void onAirshipReady(UAirship airship) {
  }

  public AirshipConfigOptions createAirshipConfigOptions(Context context) {
    return new AirshipConfigOptions.Builder().build();
  }
}
