/*
 * Holds one key entry: an id, its description and a colour string.
 */
package com.renrovo.europeantour.framework.remote.response

data class PerformanceTrackerKeyJson(
    val KeyId: Int? = 0,
    val Description: String? = "",
    val Colour: String? = "",
)
