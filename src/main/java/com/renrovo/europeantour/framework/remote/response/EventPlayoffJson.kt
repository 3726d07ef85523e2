/*
 * Holds one event's playoff data: course, playoff type, hole and player lists. Every field
 * defaults to null, so an instance can be built from partial data.
 */
package com.renrovo.europeantour.framework.remote.response

data class EventPlayoffJson(
        val id: String? = null,
        val EventId: Int? = null,
        val CourseNo:Int? = null,
        val LastUpdated:String? = null,
        val PlayoffType:Int? = null,
        val Holes: List<HolePlayoffJson>? = null,
        val Players: List<PlayerPlayoffJson>? = null,
        val type: String? = null
)
