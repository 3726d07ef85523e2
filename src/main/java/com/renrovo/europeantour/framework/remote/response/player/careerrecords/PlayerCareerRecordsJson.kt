/*
 * A player's career records: id, per-tour entries, key tournaments and top five earning events,
 * all nullable and defaulting to null.
 */
package com.renrovo.europeantour.framework.remote.response.player.careerrecords

data class PlayerCareerRecordsJson(val PlayerId : Int? = null, val Tours: List<PlayerCareerTourJson>? = null, val KeyTournaments: List<PlayerCareerKeyTournamentJson>? = null, val TopFiveEarningEvents: List<PlayerCareerTopFiveEarningEventJson>? = null)
