/*
 * Wraps a single player search result.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * The null default lets a response without resultDetail deserialize.
 */
data class DetailContainer(
    val resultDetail: PlayerSearchDetail? = null
)
