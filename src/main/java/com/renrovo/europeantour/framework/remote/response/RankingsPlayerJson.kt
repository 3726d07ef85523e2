/*
 * Describes one ranked player: identity, country, points, rank movement and counts of placings,
 * all nullable with defaults.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * CurrentRank alone among the numeric fields defaults to 99999 instead of zero.
 */
data class RankingsPlayerJson(
    val PlayerId: String? = "",
    val FirstName: String? = "",
    val LastName: String? = "",
    val CountryCode: String? = "",
    val EventsPlayed: Int? = 0,
    val CurrentPoints: Double? = 0.0,
    val CurrentRank: Int? = 99999,
    val CurrentRankDesc: String? = "",
    val RankMoved: Int? = 0,
    val EventWins: Int? = 0,
    val PlacedSecond: Int? = 0,
    val PlacedThird: Int? = 0,
    val PlacedFourToTen: Int? = 0,
    val SeasonAttribute: String? = "",
    val EquipmentSponsor: String? = ""
)
