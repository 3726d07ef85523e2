/*
 * Holds one player's statistics for one round of an event, keyed by player, event and round
 * number, with each statistic kept as a value, an average and a rank.
 */
package app.golf.model

/**
 * Every property defaults to zero or an empty string, so a field that was never filled in reads
 * the same as a real zero.
 */
data class PlayerRoundScoreCardEntity(
    val playerId: Int = 0,
    val eventId: Int = 0,
    val roundNo: Int = 0,
    val drivingAccuracyPct: Double = 0.0,
    val drivingAccuracyAvg: Double = 0.0,
    val drivingAccuracyRank: Int = 0,
    val drivingDistanceYards: Double = 0.0,
    val drivingDistanceAvg: Double = 0.0,
    val drivingDistanceRank: Int = 0,
    val girPct: Double = 0.0,
    val girAvg: Double = 0.0,
    val girRank: Int = 0,
    val puttsPerRound: Double = 0.0,
    val puttsPerRoundAvg: Double = 0.0,
    val puttsPerRoundRank: Int = 0,
    val puttsPerGir: Double = 0.0,
    val puttsPerGirAvg: Double = 0.0,
    val puttsPerGirRank: Int = 0,
    val strokes: Double = 0.0,
    val strokesAvg: Double = 0.0,
    val strokesRank: Int = 0,
    val scramblesPct: Double = 0.0,
    val scramblesAvg: Double = 0.0,
    val scramblesRank: Int = 0,
    val type: String = "",
    val id: String = "",
)
