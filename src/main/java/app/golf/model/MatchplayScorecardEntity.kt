/*
 * Holds a match scorecard with its holes; holeResults always returns the three HoleResult values
 * in declaration order, whatever the scorecard holds.
 */
package app.golf.model

data class MatchplayScorecardEntity(
    val eventId: String = "",
    private val matchId: Int = 0,
    private val courseNo: Int = 0,
    private val lastUpdated: String = "",
    val playoffType: Int = -1,
    val holes: List<Hole> = emptyList()
)
{
    enum class HoleResult(val code: String, val label: String )
    {
        WON("W", "Hole Won"),
        HALVED("H", "Hole Halved"),
        CONCEDED("C", "Hole Conceded")
    }

    val holeResults: List<HoleResult>
        get() = listOf(HoleResult.WON, HoleResult.HALVED, HoleResult.CONCEDED)
}
