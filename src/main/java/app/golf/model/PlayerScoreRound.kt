/*
 * Holds one player's round: round and course numbers, stroke totals, score to par, the per-hole
 * list and many statistics, most stored as a value with a matching average and rank. Every
 * property has a default, so a no-argument instance is possible and copy can change single fields.
 */
package app.golf.model

/**
 * Only strokes, strokesIn and strokesOut are nullable, so a missing stroke total stays
 * distinguishable from zero, while every other stat defaults to zero.
 */
data class PlayerScoreRound(
    val roundNo: Int = 0,
    val courseNo: Int = 0,
    val strokes: Int? = null,
    val strokesIn: Int? = null,
    val strokesOut: Int? = null,
    val scoreToPar: Int = 0,
    val holes: List<Hole> = emptyList(),
    val birdieOrBetter: Int = 0,
    val birdieOrBetterRank: Int = 0,
    val bogeysOrWorse: Int = 0,
    val bogeysOrWorseRank: Int = 0,
    val drivingAccuracy: Double = 0.0,
    val drivingAccuracyAverage: Double = 0.0,
    val drivingAccuracyRank: Int = 0,
    val drivingDistance: Double = 0.0,
    val drivingDistanceAverage: Double = 0.0,
    val drivingDistanceRank: Int = 0,
    val gir: Double = 0.0,
    val girAverage: Double = 0.0,
    val girRank: Int = 0,
    val onePuttsPerRoundAvg: Int = 0,
    val onePuttsPerRoundAvgRank: Int = 0,
    val puttsPerGir: Double = 0.0,
    val puttsPerGirAverage: Double = 0.0,
    val puttsPerGirRank: Int = 0,
    val puttsPerRound: Double = 0.0,
    val puttsPerRoundAverage: Double = 0.0,
    val puttsPerRoundRank: Int = 0,
    val sandSaves: Int = 0,
    val sandSavesRank: Int = 0,
    val scrambles: Double = 0.0,
    val scramblesAverage: Double = 0.0,
    val scramblesRank: Int = 0,
    val strokeAvg: Double = 0.0,
    val strokeAvgRank: Int = 0
)
