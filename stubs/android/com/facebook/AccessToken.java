// Stand-in for the Facebook Login SDK's AccessToken (com.facebook:facebook-login), a sign-in service that can't
// be had here. The current token is the one a test hands in with setCurrentAccessToken; none by default.
package com.facebook;

public class AccessToken {
  private static AccessToken currentAccessToken;
  private final String token;

  public AccessToken(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }

  public static AccessToken getCurrentAccessToken() {
    return currentAccessToken;
  }

  public static void setCurrentAccessToken(AccessToken accessToken) {
    currentAccessToken = accessToken;
  }
}
