/*
 * Describes a live event and turns its private defaultTab string into a tab choice. getTab and
 * getFeedTab read the same lowercased value, so "feed" gives LEADERBOARD from one and FEED from
 * the other. The integer status is checked against the EventStatus keys.
 */
package app.golf.model

import java.util.Locale

data class EventLive constructor(
    val id: String,
    val status: Int,
    val eventName: String,
    val isRolexEvent: Boolean,
    val countryCode: String,
    val courseName: String,
    val startDate: String,
    val endDate: String,
    private val defaultTab: String,
    val externalUrl: String
) {
    /**
     * Case is ignored, so "News" gives NEWS, while an empty or unknown value falls back to
     * LEADERBOARD.
     */
    fun getTab(): EventTab {
        return when (defaultTab.lowercase(Locale.getDefault())) {
            EventTab.NEWS.value -> EventTab.NEWS
            EventTab.RANKINGS.value -> EventTab.RANKINGS
            EventTab.SCHEDULE.value -> EventTab.SCHEDULE
            EventTab.STATS.value -> EventTab.STATS
            EventTab.LEADERBOARD.value, "feed" -> EventTab.LEADERBOARD
            else -> EventTab.LEADERBOARD
        }
    }

    fun getFeedTab():FeedTab?{
        return when (defaultTab.lowercase(Locale.getDefault())) {
            "feed" -> FeedTab.FEED
            else -> null
        }
    }

    /**
     * A status of 1, or any value other than 0, 2, 3, 4, 5 and 6, matches no EventStatus.
     */
    fun matchesStatus(eventStatus: EventStatus): Boolean {
        return eventStatus.key == status
    }

    /**
     * Only key is stored as a property; the label passed as value is not kept.
     */
    enum class EventStatus(val key: Int, value: String) {
        CURRENT(0, "Current"),
        FINISHED(2, "Finished"),
        OFFICIALISED(3, "Officialised"),
        UPCOMING(4, "Upcoming"),
        TEE_TIMES(5, "Tee times"),
        ENTRY_LIST(6, "Entry List"),
    }

    enum class FeedTab(value: String) {
        FEED("feed")
    }

    enum class EventTab(val value: String) {
        LEADERBOARD("leaderboard"),
        NEWS("news"),
        RANKINGS("rankings"),
        SCHEDULE("schedule"),
        STATS("stats");
    }
}
