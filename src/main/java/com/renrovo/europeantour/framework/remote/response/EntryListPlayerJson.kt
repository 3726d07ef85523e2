/*
 * Holds one player entry from a remote entry-list response, with every property nullable so any
 * value the response omits can be held as null.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * Being a data class, it compares by value; race points and rankings are Strings while points and
 * prizeMoney are Doubles, so callers must convert the string fields before arithmetic or numeric
 * sorting.
 */
data class EntryListPlayerJson(
    val aboveCutOff: Boolean?,
    val attachment: String?,
    val biography: String?,
    val careerRecords: String?,
    val categoryRank: Int?,
    val country: String?,
    val countryCode: String?,
    val cutOffRank: Int?,
    val dateOfBirth: String?,
    val featuredcomment: String?,
    val firstName: String?,
    val groupOrder: Int?,
    val image: String?,
    val lastName: String?,
    val playerId: String?,
    val points: Double?,
    val position: Int?,
    val positionDesc: String?,
    val predictedRank: Int?,
    val predictedRankMoved: Int?,
    val prizeMoney: Double?,
    val race2DubaiChampionsCount: String?,
    val raceToAlKhaimahPoints: String?,
    val raceToAlKhaimahRanking: String?,
    val raceToDubaiPoints: String?,
    val raceToDubaiRanking: String?,
    val raceToOmanPoints: String?,
    val raceToOmanRanking: String?,
    val results: String?,
    val rolexSeriesApperances: String?,
    val rounds: String?,
    val roundsPlayed: Int?,
    val scoreToPar: Int?,
    val strokes: Int?,
    val thumbnail: String?,
    val tourWins: String?,
    val tournamentRanking: String?,
    val wins: String?,
    val worldRanking: String?
)
