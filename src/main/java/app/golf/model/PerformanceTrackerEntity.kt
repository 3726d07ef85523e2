/*
 * Holds a player's season performance summary with per-event rows and key entries; most fields
 * default to empty or zero.
 */
package app.golf.model

data class PerformanceTrackerEntity(
    val playerId: String? = "",
    val lastUpdated: String? = "",
    val season: Int? = 0,
    val tourId: Int? = 0,
    val currentEvent: Int = 0,
    val totalEvents: Int? = 0,
    val positionFirst: Int? = 0,
    val positionSecond: Int? = 0,
    val positionThird: Int? = 0,
    val positionFourToTen: Int? = 0,
    val membershipValue: Int? = 0,
    val membershipDesc: String? = "",
    val maxRankValue: Int? = 0,
    val events: List<PerformanceTrackerEventEntity> = emptyList(),
    val keys: List<PerformanceTrackerKeyEntity> = emptyList()
) {

    /**
     * currentEvent 3 and totalEvents 10 give "3/10"; a null totalEvents prints as "3/null".
     */
    fun getProgress() = "$currentEvent/$totalEvents"
}
