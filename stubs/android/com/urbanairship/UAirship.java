// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.urbanairship.actions.DeepLinkListener;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

/** Flies once Autopilot.automaticTakeOff has run; the channel keeps its tags in memory. */
public class UAirship {
  private static UAirship sharedAirship;
  private static Context applicationContext;

  private final AirshipConfigOptions airshipConfigOptions;
  private final AirshipChannel channel = new AirshipChannel();
  private final PushManager pushManager = new PushManager();
  private DeepLinkListener deepLinkListener;

  UAirship(Context context, AirshipConfigOptions options) {
    applicationContext = context.getApplicationContext();
    this.airshipConfigOptions = options;
    sharedAirship = this;
  }

  public static boolean isFlying() {
    return sharedAirship != null;
  }

  public static boolean isTakingOff() {
    return false;
  }

  public static UAirship shared() {
    if (sharedAirship == null) {
      throw new IllegalStateException("Take off must be called before shared()");
    }
    return sharedAirship;
  }

  public static Context getApplicationContext() {
    return applicationContext;
  }

  public AirshipChannel getChannel() {
    return channel;
  }

  public PushManager getPushManager() {
    return pushManager;
  }

  public AirshipConfigOptions getAirshipConfigOptions() {
    return airshipConfigOptions;
  }

  public void setDeepLinkListener(DeepLinkListener listener) {
    this.deepLinkListener = listener;
  }

  public DeepLinkListener getDeepLinkListener() {
    return deepLinkListener;
  }

  /**
   * The SDK's deep link action: the app's listener first; a link it leaves opens as a VIEW intent within the
   * app's package.
   */
  public void deepLink(String deepLink) {
    if (deepLinkListener != null && deepLinkListener.onDeepLink(deepLink)) {
      return;
    }
    applicationContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        .setPackage(applicationContext.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
