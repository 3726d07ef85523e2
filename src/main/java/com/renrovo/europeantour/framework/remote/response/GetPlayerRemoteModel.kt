/*
 * Carries one player's profile from a remote response; every field is nullable, so missing values
 * never block construction.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * Only tourStats defaults to an empty list rather than null.
 */
data class GetPlayerRemoteModel(
    val playerId: Int? = null,
    val countryCode: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val birthDate: String? = null,
    val playerLink: String? = null,
    val playerSlug: String? = null,
    val playerBio: String? = null,
    val cloudinaryImage: String? = null,
    val worldRanking: Int? = null,
    val tourStats: List<TourStatJson>? = emptyList()
)
