// Stand-in for the Facebook Login SDK's LoginManager (com.facebook:facebook-login), a sign-in service that
// can't be had here. A login answers at once: with the token a test handed to
// AccessToken.setCurrentAccessToken when there is one, else as cancelled by the user.
package com.facebook.login;

import android.app.Activity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;

public class LoginManager {
  private static final LoginManager INSTANCE = new LoginManager();
  private FacebookCallback<LoginResult> callback;

  public static LoginManager getInstance() {
    return INSTANCE;
  }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    this.callback = callback;
  }

  public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
    return this;
  }

  public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
    AccessToken token = AccessToken.getCurrentAccessToken();
    if (callback == null) {
      return;
    }
    if (token != null) {
      callback.onSuccess(new LoginResult(token));
    } else {
      callback.onCancel();
    }
  }

  public void logOut() {
    AccessToken.setCurrentAccessToken(null);
  }
}
