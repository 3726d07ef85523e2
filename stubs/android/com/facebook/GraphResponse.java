// Stand-in for the Facebook SDK's GraphResponse (com.facebook:facebook-core): the Graph API can't be had here.
package com.facebook;

public class GraphResponse {
}
