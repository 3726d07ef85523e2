/*
 * A key tournament's numeric type with its nullable list of yearly records.
 */
package com.renrovo.europeantour.framework.remote.response.player.careerrecords

data class PlayerCareerKeyTournamentJson(val TournamentType : Int? = null, val Years: List<PlayerCareerYearJson>? = null)
