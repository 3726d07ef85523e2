/*
 * Turns the raw play type code into a PlayType, which decides the leaderboard tabs, and holds
 * reached and selected flags that change only through the update methods.
 */
package app.golf.model

/**
 Data class for the available days and stages of a Matchplay event
 */
data class MatchplayDayEntity(
    val day: Int = 0,
    val label: String = "",
    private val playType: Int = -1,
    val playTypeLabel: String = "",
    val stages: List<MatchplayStageEntity> = emptyList()
)
{
    /**
     Possible states of a Matchplay day

     KEY     = Key of the state
     VALUE   = Label text for the state
     */
    enum class PlayType( key: Int, value: String )
    {
        MATCHPLAY(0, "Matchplay"),
        KNOCKOUT(1, "Knockout"),
        STROKEPLAY(2, "Strokeplay"),
        POOL(3, "Pool"),
        NA(-1, "")
    }

    /**
     * These are body properties, so equals, copy and toString ignore both flags; each starts
     * false.
     */
    private var reached = false
    private var selected = false

    val isReached: Boolean
        get() = reached

    val isSelected: Boolean
        get() = selected

    val tabs: List<LeaderboardTab>
        get() = when (getPlayType()) {
            PlayType.MATCHPLAY -> listOf(LeaderboardTab.MATCHES)
            PlayType.KNOCKOUT -> listOf(LeaderboardTab.MATCHES, LeaderboardTab.BRACKET)
            PlayType.POOL -> listOf(LeaderboardTab.MATCHES, LeaderboardTab.POOLS)
            else -> emptyList()
        }

    fun getPlayType(): PlayType
    {
        // Any code outside 0 to 3, including the default -1, maps to NA.
        return when (playType) {
            0 -> PlayType.MATCHPLAY
            1 -> PlayType.KNOCKOUT
            2 -> PlayType.STROKEPLAY
            3 -> PlayType.POOL
            else -> PlayType.NA
        }
    }

    fun updateReached(maxDay: Int)
    {
        // Pool days always count as reached; otherwise, for example, day 3 with maxDay 2 is not.
        reached = getPlayType() == PlayType.POOL || day <= maxDay
    }

    fun updateSelected(selectedDay: Int, selected: Boolean)
    {
        // Only the day matching selectedDay can become true, so calling this on each day clears
        // the others.
        this.selected = day == selectedDay && selected
    }
}
