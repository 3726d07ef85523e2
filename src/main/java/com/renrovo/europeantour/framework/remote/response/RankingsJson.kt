/*
 * Holds one rankings payload: update and last-event details plus player and marker lists, all
 * nullable, with defaults except Season, which defaults to null.
 */
package com.renrovo.europeantour.framework.remote.response

data class RankingsJson(
    val LastUpdated: String? = "",
    val TourId: Int? = 0,
    val Season: Int? = null,
    val ShowSeasonAttribute: Boolean? = false,
    val LastEventId: Int? = 0,
    val LastEventName: String? = "",
    val Players: List<RankingsPlayerJson>? = emptyList(),
    val Markers: List<RankingsMarkerJson>? = emptyList()
)
