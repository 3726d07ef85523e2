/*
 * Holds season statistics in groups of value, average and rank for seven categories; every field
 * defaults to zero, so an entity built without arguments holds only zeros and never nulls.
 */
package app.golf.model

data class SeasonStatsEntity(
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
    val strokesRank: Double = 0.0,

    val scramblesPct: Double = 0.0,
    val scramblesAvg: Double = 0.0,
    val scramblesRank: Int = 0,
)
