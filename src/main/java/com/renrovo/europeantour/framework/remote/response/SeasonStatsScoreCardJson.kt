package com.renrovo.europeantour.framework.remote.response

/**
 * A player's stats for one tour and season, with the ranking stats of this and the previous
 * season. Every field has a default, so an empty object stands for "no stats".
 */
data class SeasonStatsScoreCardJson(
    val PlayerId: Int = 0,
    val TourId: Int = 0,
    val Season: Int = 0,
    val SeasonStats: SeasonStatsJson = SeasonStatsJson(),
    val RankingStats: RankingStatsJson = RankingStatsJson(),
    val type: String = "",
    val id: String = ""
)

data class SeasonStatsJson(
    val DrivingAccuracyPct: Double = 0.0,
    val DrivingAccuracyAvg: Double = 0.0,
    val DrivingAccuracyRank: Int = 0,
    val DrivingDistanceYards: Double = 0.0,
    val DrivingDistanceAvg: Double = 0.0,
    val DrivingDistanceRank: Int = 0,
    val GirPct: Double = 0.0,
    val GirAvg: Double = 0.0,
    val GirRank: Int = 0,
    val PuttsPerRound: Double = 0.0,
    val PuttsPerRoundAvg: Double = 0.0,
    val PuttsPerRoundRank: Int = 0,
    val PuttsPerGir: Double = 0.0,
    val PuttsPerGirAvg: Double = 0.0,
    val PuttsPerGirRank: Int = 0,
    val Strokes: Double = 0.0,
    val StrokesAvg: Double = 0.0,
    val StrokesRank: Double = 0.0,
    val ScramblesPct: Double = 0.0,
    val ScramblesAvg: Double = 0.0,
    val ScramblesRank: Int = 0
)
