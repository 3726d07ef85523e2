/*
 * Describes the ad setup for one page: its ad positions, an ad unit id and custom targeting
 * key-value pairs, all defaulting to empty.
 */
package app.golf.model

data class AdvertisingEntity(
        val page: String = "",
        val positions: List<AdvertisingPositionEntity> = emptyList(),
        val adUnitId: String = "",
        val customTargets: HashMap<String, String> = hashMapOf()
) {
    /**
     * Each placement carries a fixed string value; for example, FEED maps to "dfp".
     */
    enum class AdPlacement(val value: String) {
        FEED("dfp"),
        LEADERBOARD("leaderboard"),
        RESULTS("results"),
        ENTRY_LIST("entryList"),
        SCHEDULE_UPCOMING("scheduleUpcoming")
    }
}
