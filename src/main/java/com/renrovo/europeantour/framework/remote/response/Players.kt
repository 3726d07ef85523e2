/*
 * Wraps a player list response: a count alongside a list of DetailContainer entries, both
 * nullable.
 */
package com.renrovo.europeantour.framework.remote.response

data class Players (
    val count: Int? = null,
    val playerCollection: List<DetailContainer>? = null
)
