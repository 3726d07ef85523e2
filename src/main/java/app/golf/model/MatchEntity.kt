/*
 * Describes one match between two sides, keeping the raw numeric status private and exposing it
 * only as an enum and derived flags.
 */
package app.golf.model

data class MatchEntity(
    val id: String = "",
    val sortOrder: Int = 0,
    val bracketPos: Int = 0,
    val courseNo: Int = 0,
    val poolId: Int = 0,
    val dayPlayed: Int = 0,
    val teeTime: String = "",
    val holeNo: Int = 0,
    private val matchStatus: Int = -1,
    val matchState: String = "",
    val playoffResult: String = "",
    val leader: Int = 0,
    val one: MatchSideEntity = MatchSideEntity(),
    val two: MatchSideEntity = MatchSideEntity()
) {
    enum class MatchStatus(key: Int, value: String) {
        SCHEDULED(0, "Scheduled"),
        IN_PROGRESS(1, "In Progress"),
        UNOFFICIAL(2, "Unofficial (Finished)"),
        OFFICIAL(3, "Officialised"),
        NA(-1, "")
    }

    /**
     * Maps the raw code by value, not by the enum's constructor key: 2 gives UNOFFICIAL, while the
     * default -1 or any unmapped code such as 7 gives NA.
     */
    val status: MatchStatus
        get() = when(this.matchStatus) {
            0 -> MatchStatus.SCHEDULED
            1 -> MatchStatus.IN_PROGRESS
            2 -> MatchStatus.UNOFFICIAL
            3 -> MatchStatus.OFFICIAL
            else -> MatchStatus.NA
        }

    /**
     * Both unofficial and officialised results count as finished; NA makes all three flags false.
     */
    val isFinished: Boolean
        get() = this.status == MatchStatus.UNOFFICIAL || this.status == MatchStatus.OFFICIAL

    val isInProgress: Boolean
        get() = this.status == MatchStatus.IN_PROGRESS

    val isScheduled: Boolean
        get() = this.status == MatchStatus.SCHEDULED
}
