// Stand-in for the Facebook SDK's GraphRequest (com.facebook:facebook-core): the Graph API can't be had here,
// so a "me" request answers at once, with no user data.
package com.facebook;

import android.os.Bundle;
import org.json.JSONObject;

public class GraphRequest {
  private final GraphJSONObjectCallback callback;
  private Bundle parameters = new Bundle();

  private GraphRequest(GraphJSONObjectCallback callback) {
    this.callback = callback;
  }

  public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
    return new GraphRequest(callback);
  }

  public Bundle getParameters() {
    return parameters;
  }

  public void setParameters(Bundle parameters) {
    this.parameters = parameters;
  }

  public void executeAsync() {
    callback.onCompleted(null, null);
  }

  public interface GraphJSONObjectCallback {
    void onCompleted(JSONObject object, GraphResponse response);
  }
}
