/*
 * Holds the response header's last update value, which may be null.
 */
package com.renrovo.europeantour.framework.remote.response.common

data class ApiHeaderJson(val lastUpdate: String?)
