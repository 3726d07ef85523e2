/*
 * Holds a live stroke-play snapshot of an event: its round, players and cut. The private cutType
 * integer is read only through getCutType, which the two cut predicates build on.
 */
package app.golf.model

data class EventStrokePlay(
    val id: String,
    val showPredictedRank: Boolean?,
    val roundNo: Int,
    var players: List<PlayerEntity>,
    val lastUpdated: String,
    private val cutType: Int,
    val cutValue: Int,
) {
    /**
     * Neither key nor value is stored, since neither is a val, so the labels cannot be read from
     * an instance.
     */
    enum class CutType(
        key: Int,
        value: String,
    ) {
        MISSED_CUT(0, "Missed Cut to all players"),
        PROJECT_CUT_ALL(1, "Projected Cut to all players"),
        PROJECT_CUT_PRO(2, "Projected Cut to pros only"),
        NO_CUT(3, "No Cut"),
    }

    /**
     * Keys 0 to 2 map directly, and 3 or any other value, including negatives, gives NO_CUT.
     */
    fun getCutType() =
        when (cutType) {
            0 -> CutType.MISSED_CUT
            1 -> CutType.PROJECT_CUT_ALL
            2 -> CutType.PROJECT_CUT_PRO
            else -> CutType.NO_CUT
        }

    fun isMissedCut() = getCutType() == CutType.MISSED_CUT

    /**
     * Both projected kinds count, whether the cut applies to all players or to pros only.
     */
    fun isProjectedCut() =
        getCutType() == CutType.PROJECT_CUT_PRO || getCutType() == CutType.PROJECT_CUT_ALL
}
