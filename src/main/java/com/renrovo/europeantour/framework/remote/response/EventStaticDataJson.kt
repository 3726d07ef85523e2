/*
 * Holds the fixed details of one event: season, dates, prize money, round and cut settings and
 * sponsors, plus nested lists of players, courses and matchplay days.
 */
package com.renrovo.europeantour.framework.remote.response

import java.io.Serializable

/**
 * Every field is nullable; scalars default to null and the three lists to empty, though a list can
 * still be null.
 */
data class EventStaticDataJson(
    val LastUpdated: String? = null,
    val EventId: String? = null,
    val Season: Int? = null,
    val EventName: String? = null,
    val EventType: Int? = null,
    val StartDate: String? = null,
    val EndDate: String? = null,
    val ScoringFrequency: Int? = null,
    val PrizeCurrencyCode: String? = null,
    val PrizeMoney: Int? = null,
    val NoOfRounds: Int? = null,
    val CurrentRound: Int? = null,
    val CutValue: Int? = null,
    val CutRound: Int? = null,
    val RankingName: Int? = null,
    val Sponsor: String? = null,
    val EquipmentSponsor: String? = null,
    val ImgEventId: Int? = null,
    val Players: List<EventStaticDataPlayerJson>? = emptyList(),
    val Courses: List<EventStaticDataCourseJson>? = emptyList(),
    val MatchplayDays: List<MatchplayDayJson>? = emptyList()) : Serializable
