// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.json;

import android.os.Bundle;
import org.json.JSONObject;

/** toString gives the JSON text. */
public class JsonValue {
  private final String json;

  private JsonValue(String json) {
    this.json = json;
  }

  public static JsonValue wrap(Bundle bundle) {
    JSONObject object = new JSONObject();
    try {
      for (String key : bundle.keySet()) {
        object.put(key, String.valueOf(bundle.get(key)));
      }
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    }
    return new JsonValue(object.toString());
  }

  @Override
  public String toString() {
    return json;
  }
}
