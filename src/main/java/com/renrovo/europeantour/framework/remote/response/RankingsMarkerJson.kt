/*
 * Pairs a ranking position with a message, defaulting to zero and empty text.
 */
package com.renrovo.europeantour.framework.remote.response

data class RankingsMarkerJson(
    val Position: Int? = 0,
    val Message: String? = ""
)
