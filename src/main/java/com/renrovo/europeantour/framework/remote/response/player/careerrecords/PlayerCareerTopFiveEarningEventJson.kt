/*
 * One event entry with season, name, location, finishing position, points and earnings, all
 * nullable.
 */
package com.renrovo.europeantour.framework.remote.response.player.careerrecords

data class PlayerCareerTopFiveEarningEventJson (
    val Season: Int? = null,
    val EventName: String? = null,
    val Location: String? = null,
    val Earnings: Double? = null,
    val Position: Int? = null,
    val Points: Double? = null
)
