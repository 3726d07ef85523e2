/*
 * Holds one scheduled golf event as an immutable data class and derives display values from its
 * raw fields. getStatus maps the nullable numeric status code to an EventStatus constant, and both
 * officialised checks call it, so the status is worked out again on every call. Prize money is
 * shown as a symbol picked from the currency code followed by the amount cut to a whole number
 * with grouping separators.
 */
package app.golf.model

import java.util.Locale

data class EventScheduledEvents(
    val id: String,
    val month: Int,
    val eventId: String,
    val lastUpdated: String?,
    val eventName: String?,
    val eventType: String?,
    val startDate: String,
    val scoringFrequency: Int?,
    val endDate: String,
    val prizeCurrencyCode: String,
    val prizeMoney: Double,
    val noOfRounds: Int?,
    val currentRound: Int,
    val cutValue: Int?,
    val cutRound: Int?,
    val isRanking: Boolean,
    val rankingName: Int?,
    val courses: List<CourseScheduledEvents>,
    val players: List<PlayerScheduledEvents>?,
    val status: Int?,
    val tickets: String?,
    val sponsor: String,
    val hotel: String?,
    val hospitality: String?,
    val image: String?,
    val countryCode: String?,
    val country: String?,
    val city: String?,
    val dateInfo: String?,
    val points: Long,
    val playerId: String?,
    val firstName: String?,
    val lastName: String?,
    val showTicket: Boolean,
    val showPackage: Boolean,
    val showSpectatorInfo: Boolean,
    val externalUrl: String,
    val relatedTournamentSlug: String?,
) {

    /**
     * The key and label are plain constructor parameters, not properties, so nothing can read them
     * back; this is why getStatus maps the codes by hand.
     */
    enum class EventStatus(key: Int, value: String) {
        IN_PROGRESS(0, "In Progress / Current"),
        FINISHED(2, "Finished"),
        OFFICIALISED(3, "Officialised"),
        UPCOMING(4, "Scheduled / Upcoming"),
        TEE_TIMES(5, "Tee times"),
        ENTRY_LIST(6, "Entry List"),
        NA(-1, "Not available"),
    }

    /**
     * Lower-casing makes the match ignore case; any code not listed gets an empty prefix, so only
     * the number is shown.
     */
    private fun getCurrencySymbol(): String {
        val currencyCode = prizeCurrencyCode.lowercase(Locale.getDefault())
        return when (currencyCode) {
            "aud" -> "A$"
            "cny" -> "¥"
            "eur" -> "€"
            "gbp" -> "£"
            "usd" -> "$"
            "zar" -> "R"
            else -> ""
        }
    }

    fun getFormattedPrizeMoney(): String {
        // toLong drops the fraction, so 1234567.89 with code gbp gives £1,234,567; the grouping
        // separator follows the default locale.
        return getCurrencySymbol() + String.format("%,d", prizeMoney.toLong())
    }

    /**
     * A null status, code 1 or any other unlisted code falls through to NA.
     */
    fun getStatus(): EventStatus {
        return when (status) {
            0 -> EventStatus.IN_PROGRESS
            2 -> EventStatus.FINISHED
            3 -> EventStatus.OFFICIALISED
            4 -> EventStatus.UPCOMING
            5 -> EventStatus.TEE_TIMES
            6 -> EventStatus.ENTRY_LIST
            else -> EventStatus.NA
        }
    }

    fun isOfficialised(): Boolean {
        return getStatus().equals(EventStatus.OFFICIALISED)
    }

    fun isNotOfficialised(): Boolean {
        return !getStatus().equals(EventStatus.OFFICIALISED)
    }

}
