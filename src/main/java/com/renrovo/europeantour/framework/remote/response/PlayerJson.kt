package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Json representation of a Player.
 */
data class PlayerJson(
    @SerializedName("playerId", alternate = arrayOf("PlayerId", "id"))
    val id: Int? = null,

    val countryCode   : String? = null,
    val firstName     : String? = null,
    val lastName      : String? = null,
    val birthDate     : String? = null,

    val playerLink    : String? = null,
    val playerSlug    : String? = null,

    val cloudinaryImage : String? = null,
    val worldRanking    : Int?    = null,
    val tourStats       : List<TourStatJson>?    = null,
    val image           : String? = null,
    val thumbImage      : String? = null,

    val other         : List<PlayerFieldJson>? = null,

    val Position      : Int? = null,
    val PositionDesc  : String? = null,
    val SortOrder     : Int? = null,
    val IsTie         : Boolean? = null,
    val HasQualified  : Boolean? = null,
    val MissedCut     : Boolean? = null,
    val ScoreToPar    : Int? = null,
    val CourseId      : String? = null,
    val Points        : Double? = null,
    val PrizeMoney    : Double? = null
)
