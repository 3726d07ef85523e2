/*
 * Groups one event's boolean switches, two leaderboard URLs and nested guide, round status and
 * notification objects into one immutable value.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * Switches are nullable but default to false and nested objects to null, so a no-argument instance
 * has every switch off.
 */
data class OverrideStateJson(
    val eventId: String = "",
    val feed: Boolean? = false,
    val entryList: Boolean? = false,
    val results: Boolean? = false,
    val leaderboard: Boolean? = false,
    val teeTimes: Boolean? = false,
    val stats: Boolean? = false,
    val weather: Boolean? = false,
    val eventGuide: Boolean? = false,
    val eventGuideData:EventGuideDataJson? = null,
    val showShotByShot: Boolean? = false,
    val externalLeaderboardUrl: String? = "",
    val internalLeaderboardUrl: String? = "",
    val useNonBrandedClock: Boolean? = false,
    val projectedRankings: Boolean? = false,
    val roundStatuses: RoundStatusesJson? = null,
    val roundStatusesGenericNotification: GenericNotificationJson? = null
)
