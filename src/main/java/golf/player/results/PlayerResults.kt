/*
 * Plain data holders for a player's results over one season, each event down to its per-round
 * strokes and par.
 */
package golf.player.results

/**
 * A player's results in one season.
 */
data class PlayerResults(
    val playerId: Int,
    val season: Int,
    val lastUpdated: String,
    val maxNoOfRounds: Int,
    val results: List<PlayerResult>
)

/**
 * total and scoreToPar may be null; the mapper leaves scoreToPar null when the JSON has none.
 */
data class PlayerResult(
    val season: Int,
    val competitionId: Int,
    val eventId: Int,
    val tourId: Int,
    val endDate: String,
    val eventName: String,
    val hasHistory: Boolean,
    val position: Int,
    val positionDesc: String,
    val points: Double,
    val earnings: Double,
    val rounds: List<PlayerResultRound>,
    val total: Int?,
    val scoreToPar: Int?
)

data class PlayerResultRound(val roundNo: Int, val strokes: Int, val par: Int)
