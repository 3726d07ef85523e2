// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), an ad service that can't be had
// here: initialising only logs and reports completion.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    Log.i("MobileAds", "initialized (stand-in: no ads are served)");
    if (listener != null) {
      listener.onInitializationComplete(new InitializationStatus());
    }
  }
}
