package com.renrovo.europeantour.framework.remote.response.player.careerrecords

internal data class PlayerCareerEventJson(
    val EventNameAbbreviation : String? = null,
    val Position : String? = null
)
