/*
 * Groups stories, players and events; stories and events are untyped maps, and all three default
 * to null.
 */
package com.renrovo.europeantour.framework.remote.response

data class ResultContent (
    val stories: Map<String, Any?>? = null,
    val players: Players? = null,
    val events: Map<String, Any?>? = null
)
