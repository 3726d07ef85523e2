/*
 * Wraps a round's numeric status codes. It answers whether the round is complete, in progress or
 * suspended, and whether a playoff has started, by matching status and playoffStatus against codes
 * in two nested enums. All fields default to 0, which matches NO_ROUND_STATUS and NO_PLAYOFF, so a
 * default instance answers false to every check.
 */
package app.golf.model

data class RoundStatus(
    val eventId: String = "",
    val eventStatus: Int = 0,
    val roundNo: Int = 0,
    val status: Int = 0,
    val playoffStatus: Int = 0
) {

    /**
     * Status 4 or 5 counts as complete. For example, status 5 returns true here and false from
     * isRoundInProgress.
     */
    fun isRoundComplete() = this.hasStatus(RoundStatusCode.ROUND_COMPLETE)
            || this.hasStatus(RoundStatusCode.RESULTS_AVAILABLE)

    fun isRoundInProgress() = this.hasStatus(RoundStatusCode.ROUND_IN_PROGRESS)
            || this.hasStatus(RoundStatusCode.PLAYOFF_IN_PROGRESS)
            || this.hasStatus(RoundStatusCode.CONCURRENT_ROUND_IN_PROGRESS)

    /**
     * Only playoff codes 1 and 2 count. Codes 3 (demoted) and 4 (unpublished) return false.
     */
    fun isPlayoffStarted() = playoffStatus == PlayoffStatus.IN_PROGRESS.code || playoffStatus == PlayoffStatus.COMPLETE.code


    /**
     * Compares only the status field. playoffStatus is checked separately by isPlayoffStarted.
     */
    fun hasStatus(status: RoundStatusCode) = status.code == this.status

    /**
     * Codes 3, 6, 7, 10 and 11 count here. This set shares no code with the complete or
     * in-progress sets, so at most one of the three checks is true.
     */
    fun isRoundSuspended() = this.hasStatus(RoundStatusCode.ROUND_DELAYED)
            || this.hasStatus(RoundStatusCode.OVERNIGHT_SUSPENDED)
            || this.hasStatus(RoundStatusCode.PLAY_SUSPENDED)
            || this.hasStatus(RoundStatusCode.PLAY_SUSPENDED_DANGEROUS)
            || this.hasStatus(RoundStatusCode.PLAY_SUSPENDED_FLOODED)


    enum class RoundStatusCode(val code: Int, val label: String) {
        NO_ROUND_STATUS(0, "No Round Status"),

        TEE_TIME_AVAILABLE(1, "Tee Times Available"),

        ROUND_IN_PROGRESS(2, "Round In Progress"),

        ROUND_DELAYED(3, "Round Delayed"),

        ROUND_COMPLETE(4, "Round Complete"),

        RESULTS_AVAILABLE(5, "Results Available – Official Scores"),

        OVERNIGHT_SUSPENDED(6, "Overnight Suspended"),

        PLAY_SUSPENDED(7, "Play Suspended"),

        PLAYOFF_IN_PROGRESS(8, "Playoff In-Progress"),

        CONCURRENT_ROUND_IN_PROGRESS(9, "Concurrent Round In Progress"),

        PLAY_SUSPENDED_DANGEROUS(10, "Play suspended due to dangerous condition (lightning)"),

        PLAY_SUSPENDED_FLOODED(11, "Play suspended due to flooded course")
    }


    /**
     * value is a plain constructor parameter, not a property, so the text of a constant can't be
     * read back.
     */
    enum class PlayoffStatus(val code: Int, value: String) {
        NO_PLAYOFF(0, "No Playoff"),
        IN_PROGRESS(1, "Playoff in progress"),
        COMPLETE(2, "Playoff complete"),
        DEMOTED(3, "Playoff demoted"),
        UNPUBLISHED(4, "Playoff unpublished")
    }
}
