/*
 * Top-level response: an optional header plus an optional list of T modules.
 */
package com.renrovo.europeantour.framework.remote.response.common

data class ApiResponseJson<out T>(val header: ApiHeaderJson? = null, val modules: List<ApiModuleJson<T>>? = null)
