// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), a crash-report service that
// can't be had here: the members the app calls; keys and recorded exceptions go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
  private static final String TAG = "Crashlytics";
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    Log.i(TAG, "collection enabled: " + enabled);
  }

  public void setCustomKey(String key, String value) {
    Log.i(TAG, key + " = " + value);
  }

  public void recordException(Throwable throwable) {
    Log.e(TAG, "recorded exception", throwable);
  }
}
