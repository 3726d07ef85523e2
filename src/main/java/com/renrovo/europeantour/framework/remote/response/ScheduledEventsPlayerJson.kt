/*
 * Wraps one optional player ID string, which is null when not supplied.
 */
package com.renrovo.europeantour.framework.remote.response

data class ScheduledEventsPlayerJson(
        val playerId: String? = null)
