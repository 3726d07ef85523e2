/*
 * One career event's abbreviated name and position, both nullable and defaulting to null.
 */
package com.renrovo.europeantour.framework.remote.response.player.careerrecords

data class PlayerCareerEventJson(
    val EventNameAbbreviation : String? = null,
    val Position : String? = null
)
