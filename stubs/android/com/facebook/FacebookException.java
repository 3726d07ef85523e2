// Stand-in for the Facebook Login SDK's FacebookException (com.facebook:facebook-core), a sign-in service that
// can't be had here.
package com.facebook;

public class FacebookException extends RuntimeException {
}
