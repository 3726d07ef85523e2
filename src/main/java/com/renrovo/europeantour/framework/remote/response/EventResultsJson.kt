/*
 * Holds one round's player results for an event; every field defaults to null.
 */
package com.renrovo.europeantour.framework.remote.response

data class EventResultsJson(
        val EventId: String? = null,
        val RoundNo:Int? = null,
        val LastUpdated:String? = null,
        val Players: List<PlayerJson>? = null
)
