/*
 * Holds one player's profile as received in a remote response, with the player's statistics for
 * each tour nested as a list of TourJson entries.
 */
package com.renrovo.europeantour.framework.remote.response.player.info

/**
 * Every property is nullable and defaults to null, so a no-argument instance is valid and callers
 * must handle absent values, including a missing Tours list.
 */
data class PlayerInfoJson(
        val PlayerId: Int? = null,
        val FirstName: String? = null,
        val LastName: String? = null,
        val DateOfBirth: String? = null,
        val CountryCode: String? = null,
        val PlaceOfBirth: String? = null,
        val Height: Int? = null,
        val Interests: String? = null,
        val IsQualified: Boolean? = null,
        val WorldRanking: Int? = null,
        val IsAmateur: Boolean? = null,
        val QualifyingSchool: String? = null,
        val YearTurnedPro: String? = null,
        val Attachment: String? = null,
        val Tours: List<TourJson>? = null
)
