/*
 * Reports an event's status, current round, and round and playoff status codes, all nullable.
 */
package com.renrovo.europeantour.framework.remote.response

data class EventStatusJson(
        val EventId: String? = null,
        val LastUpdated: String? = null,
        val Status: Int? = null,
        val RoundNo: Int? = null,
        val RoundStatus: Int? = null,
        val PlayoffStatus: Int? = null
)
