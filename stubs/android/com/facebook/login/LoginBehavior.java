// Stand-in for the Facebook Login SDK's LoginBehavior (com.facebook:facebook-login), a sign-in service that
// can't be had here.
package com.facebook.login;

public enum LoginBehavior {
  NATIVE_WITH_FALLBACK
}
