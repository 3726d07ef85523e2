/*
 * Groups a nullable list of PlayerCareerEventJson entries under a nullable year.
 */
package com.renrovo.europeantour.framework.remote.response.player.careerrecords

data class PlayerCareerYearJson (
    val Year: Int? = null,
    val Events: List<PlayerCareerEventJson>? = null
)
