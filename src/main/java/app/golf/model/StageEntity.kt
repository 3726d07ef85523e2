/*
 * Describes one stage with an id, a description, an integer status code and its matches. On each
 * access, status turns the integer code into a StageStatus and roundType turns the id string into
 * a StageRoundType. The boolean flags are built on those two views, so they change only when
 * stageStatus or id changes.
 */
package app.golf.model

data class StageEntity(
    val id: String = "",
    val stageDesc: String = "",
    val stageStatus: Int = -1,
    val matches: List<MatchEntity> = listOf(),
) {
    /**
     * Defines the status of the stage.
     */
    enum class StageStatus(key: Int, value: String, description: String) {
        /**
         * key, value and description are plain constructor parameters, not properties, so they
         * cannot be read from a constant; the status getter matches the integer codes itself, so a
         * key changed here must also be changed there.
         */
        SCHEDULED(
            0,
            "Scheduled",
            "Label for the status of a stage that is scheduled but has no matches"
        ),
        START_LIST(
            1,
            "StartList",
            "Label for the status of a stage that has a startlist of players"
        ),
        RUNNING(
            2,
            "Running",
            "Label for the status of a stage that is in progress"
        ),
        OFFICIAL(
            3,
            "Official",
            "When the scoring for the stage has been calculated and officialised"
        ),
        NA(
            -1,
            "Na",
            "Not available"
        ),
    }

    /**
     * Returns the StageStatus of the stage.
     */
    val status: StageStatus
        get() = when (stageStatus) {
            // Any code outside 0 to 3, such as 5 or the default -1, falls through to NA.
            0 -> StageStatus.SCHEDULED
            1 -> StageStatus.START_LIST
            2 -> StageStatus.RUNNING
            3 -> StageStatus.OFFICIAL
            else -> StageStatus.NA
        }

    /**
     * stage roundType code.
     */
    enum class StageRoundType(val code: String) {
        /**
         * The when in roundType repeats these codes as literals instead of reading code, so a new
         * constant needs a matching branch there.
         */
        POOL_1("g"),
        POOL_2("h"),
        POOL_3("i"),
        POOL_4("j"),
        POOL_5("k"),
        POOL_6("l"),
        POOL_7("m"),
        POOL_8("n"),
        POOL_9("o"),
        POOL_10("p"),
        POOL_11("q"),
        POOL_12("r"),
        POOL_13("s"),
        POOL_14("t"),
        POOL_15("u"),
        POOL_16("v"),
        /**
         * ROUND_256 through ROUND_32 are in neither isKnockoutRound nor isPoolRound, so both flags
         * are false for the ids "7", "8", "9" and "a".
         */
        ROUND_256("7"),
        ROUND_128("8"),
        ROUND_64("9"),
        ROUND_32("a"),
        ROUND_16("b"),
        QUARTER_FINALS("c"),
        SEMI_FINALS("d"),
        FINALS("e"),
        BRONZE("f"),

        /**
         * The getter reaches NA only through its else branch, so any unmapped id, including the
         * default "" or an uppercase "C", yields NA.
         */
        NA(""),
    }

    /**
     * Maps the stage id to its round type.
     */
    val roundType: StageRoundType
        get() = when (this.id) {
            "7" -> StageRoundType.ROUND_256
            "8" -> StageRoundType.ROUND_128
            "9" -> StageRoundType.ROUND_64
            "a" -> StageRoundType.ROUND_32
            "b" -> StageRoundType.ROUND_16
            "c" -> StageRoundType.QUARTER_FINALS
            "d" -> StageRoundType.SEMI_FINALS
            "e" -> StageRoundType.FINALS
            "f" -> StageRoundType.BRONZE
            "g" -> StageRoundType.POOL_1
            "h" -> StageRoundType.POOL_2
            "i" -> StageRoundType.POOL_3
            "j" -> StageRoundType.POOL_4
            "k" -> StageRoundType.POOL_5
            "l" -> StageRoundType.POOL_6
            "m" -> StageRoundType.POOL_7
            "n" -> StageRoundType.POOL_8
            "o" -> StageRoundType.POOL_9
            "p" -> StageRoundType.POOL_10
            "q" -> StageRoundType.POOL_11
            "r" -> StageRoundType.POOL_12
            "s" -> StageRoundType.POOL_13
            "t" -> StageRoundType.POOL_14
            "u" -> StageRoundType.POOL_15
            "v" -> StageRoundType.POOL_16
            else -> StageRoundType.NA
        }

    /**
     * True only for the ids "b" to "f", and a new list is built on each read; for example, id "c"
     * maps to QUARTER_FINALS, so this is true.
     */
    val isKnockoutRound: Boolean
        get() = this.roundType in listOf(
            StageRoundType.ROUND_16,
            StageRoundType.QUARTER_FINALS,
            StageRoundType.SEMI_FINALS,
            StageRoundType.BRONZE,
            StageRoundType.FINALS
        )

    /**
     * True only for the sixteen single-letter ids "g" through "v"; an id of "g1" maps to NA and
     * gives false.
     */
    val isPoolRound: Boolean
        get() = this.roundType in listOf(
            StageRoundType.POOL_1,
            StageRoundType.POOL_2,
            StageRoundType.POOL_3,
            StageRoundType.POOL_4,
            StageRoundType.POOL_5,
            StageRoundType.POOL_6,
            StageRoundType.POOL_7,
            StageRoundType.POOL_8,
            StageRoundType.POOL_9,
            StageRoundType.POOL_10,
            StageRoundType.POOL_11,
            StageRoundType.POOL_12,
            StageRoundType.POOL_13,
            StageRoundType.POOL_14,
            StageRoundType.POOL_15,
            StageRoundType.POOL_16
        )

    /**
     * Indicates if the stage is scheduled.
     */
    val isScheduled: Boolean
        get() = status == StageStatus.SCHEDULED
}
