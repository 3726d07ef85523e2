/*
 * Plain data holders for a player's wins, grouped by tour and season, each win down to its
 * per-round strokes and par.
 */
package golf.player.wins

/**
 * A player's wins, tour by tour and season by season.
 */
data class PlayerWinsEntity(val playerId: Int, val tours: List<PlayerTourWinsEntity>)

data class PlayerTourWinsEntity(val season: Int, val tourId: Int, val maxNoOfRounds: Int, val wins: List<PlayerWinEntity>)

/**
 * Here total is a nullable Double, where PlayerResult uses a nullable Int.
 */
data class PlayerWinEntity(
    val eventId: Int,
    val endDate: String,
    val eventName: String,
    val points: Double,
    val earnings: Double,
    val rounds: List<PlayerWinsRoundEntity>,
    val total: Double?,
    val scoreToPar: Int?
)

data class PlayerWinsRoundEntity(val roundNo: Int, val strokes: Int, val par: Int)
