// Stand-in for the Facebook Login SDK's CallbackManager (com.facebook:facebook-login), a sign-in service that
// can't be had here: the stand-in LoginManager answers at once, so no activity result is ever Facebook's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  class Factory {
    public static CallbackManager create() {
      return (requestCode, resultCode, data) -> false;
    }
  }
}
