/*
 * Holds one scheduled event as an immutable value: identifiers, dates, prize and round data, venue
 * and location text, display flags and nested lists of courses and players.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields and absent ones stay null. Since all parameters have defaults, Kotlin on the JVM also
 * emits a no-argument constructor, and equals, hashCode and copy cover every property, including
 * both lists.
 */
data class ScheduledEventsEventJson(
    val id: String? = null,
    val eventId: Int? = null,
    val lastUpdated: Int? = null,
    val eventName: String? = null,
    val eventType: String? = null,
    val startDate: String? = null,
    val scoringFrequency: Int? = null,
    val endDate: String? = null,
    val prizeCurrencyCode: String? = null,
    val prizeMoney: Double? = null,
    val noOfRounds: Int? = null,
    val currentRound: Int? = null,
    val cutValue: Int? = null,
    val cutRound: Int? = null,
    val rankingName: Int? = null,
    val isRanking: Boolean? = null,
    val courses: List<ScheduledEventsCourseJson>? = null,
    val players: List<ScheduledEventsPlayerJson>? = null,
    val status: Int? = null,
    val tickets: String? = null,
    val sponsor: String? = null,
    val hotel: String? = null,
    val hospitality: String? = null,
    val image: String? = null,
    val countryCode: String? = null,
    val country: String? = null,
    val city: String? = null,
    val dateInfo: String? = null,
    val points: Long? = null,
    val playerId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val showTicket: Boolean? = null,
    val showPackage: Boolean? = null,
    val showSpectatorInfo: Boolean? = null,
    val externalUrl: String? = null,
    val relatedTournamentSlug: String? = null,
)
