// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** As the SDK's own provider: takes off at process start. */
public class UrbanAirshipProvider extends ContentProvider {
  @Override
  public boolean onCreate() {
    Autopilot.automaticTakeOff(getContext());
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
