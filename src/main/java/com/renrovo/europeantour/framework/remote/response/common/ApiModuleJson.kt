/*
 * Wraps one module's content of type T with its nullable type label.
 */
package com.renrovo.europeantour.framework.remote.response.common

data class ApiModuleJson<out T>(val content: T, val type: String?)
