/*
 * Describes one player's pool entry: name, country, position, sort order, match tallies and
 * points.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * Every field is nullable but defaults to zero or empty, so omitted constructor arguments still
 * give non-null values.
 */
data class PoolPlayerJson(
    val PlayerId: Int? = 0,
    val FirstName: String? = "",
    val LastName: String? = "",
    val CountryCode: String? = "",
    val Position: Int? = 0,
    val PositionDesc: String? = "",
    val SortOrder: Int? = 0,
    val MatchesPlayed: Int? = 0,
    val MatchesWon: Int? = 0,
    val MatchesDraw: Int? = 0,
    val MatchesLost: Int? = 0,
    val Points: Double? = 0.0
)
