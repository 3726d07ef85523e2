/*
 * Holds per-event switches that turn sections such as feed, entry list, results, leaderboard, tee
 * times, stats, weather, event guide and shot by shot on or off. It also carries leaderboard URLs,
 * guide data, round statuses and a generic notification. Most switches default to true, while
 * useNonBrandedClock and projectedRankings default to false. Equality and hashing are written by
 * hand, so two instances compare by event id, section switches and the two URLs only.
 */
package app.golf.model

data class OverrideStateEntity(
    val eventId: String = "",
    val feed: Boolean = true,
    val entryList: Boolean = true,
    val results: Boolean = true,
    val leaderboard: Boolean = true,
    val teeTimes: Boolean = true,
    val stats: Boolean = true,
    val weather: Boolean = true,
    val eventGuide: Boolean = true,
    val eventGuideData: List<EventGuideDataEntity> = emptyList(),
    val externalLeaderboardUrl: String = "",
    val internalLeaderboardUrl: String = "",
    val useNonBrandedClock: Boolean = false,
    val projectedRankings: Boolean = false,
    val shotByShot: Boolean = true,
    val roundStatuses: RoundStatusesEntity = RoundStatusesEntity(),
    val genericNotification: GenericNotificationEntity = GenericNotificationEntity()
) {
    /**
     * Declared in the body, so it is outside equals, hashCode, toString, copy and the component
     * functions. copy() builds a new instance whose flagged starts at false.
     */
    var flagged = false

    // eventGuideData, useNonBrandedClock, projectedRankings, roundStatuses and
    // genericNotification take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as OverrideStateEntity

        if (eventId != other.eventId) return false
        if (feed != other.feed) return false
        if (entryList != other.entryList) return false
        if (results != other.results) return false
        if (leaderboard != other.leaderboard) return false
        if (teeTimes != other.teeTimes) return false
        if (stats != other.stats) return false
        if (weather != other.weather) return false
        if (eventGuide != other.eventGuide) return false
        // hashCode leaves out shotByShot even though it is compared here. Equal instances still
        // get equal hashes, because the hashed fields are a subset of the compared ones.
        if (shotByShot != other.shotByShot) return false
        if (externalLeaderboardUrl != other.externalLeaderboardUrl) return false
        if (internalLeaderboardUrl != other.internalLeaderboardUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + feed.hashCode()
        result = 31 * result + entryList.hashCode()
        result = 31 * result + results.hashCode()
        result = 31 * result + leaderboard.hashCode()
        result = 31 * result + teeTimes.hashCode()
        result = 31 * result + stats.hashCode()
        result = 31 * result + weather.hashCode()
        result = 31 * result + eventGuide.hashCode()
        result = 31 * result + externalLeaderboardUrl.hashCode()
        result = 31 * result + internalLeaderboardUrl.hashCode()
        return result
    }
}
