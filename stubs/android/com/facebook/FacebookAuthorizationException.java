// Stand-in for the Facebook Login SDK's FacebookAuthorizationException (com.facebook:facebook-core), a sign-in
// service that can't be had here.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
}
