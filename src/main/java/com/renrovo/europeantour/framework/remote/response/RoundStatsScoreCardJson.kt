package com.renrovo.europeantour.framework.remote.response

/**
 * Round statistics of a player's score card.
 * All properties have default values.
 *
 * @property [PlayerId] (integer) - The PlayerId.
 * @property [EventId] (integer) - The EventId.
 * @property [RoundNo] (integer) - The RoundNo.
 * @property [DrivingAccuracyPct] (decimal) - Driving Accuracy Pct.
 * @property [DrivingAccuracyAvg] (decimal) - Driving Accuracy Average.
 * @property [DrivingAccuracyRank] (integer) - Driving Accuracy Rank.
 * @property [DrivingDistanceYards] (decimal) - The Driving Distance in Yards.
 * @property [DrivingDistanceAvg] (decimal) - The Driving Distance Average.
 * @property [DrivingDistanceRank] (integer) - The Driving Distance Rank.
 * @property [GirPct] (decimal) - The Green in Regulation Pct.
 * @property [GirAvg] (decimal) - The Green in Regulation Average.
 * @property [GirRank] (integer) - The Green in Regulation Rank.
 * @property [PuttsPerRound] (decimal) - The PuttsPerRound.
 * @property [PuttsPerRoundAvg] (decimal) - The Average PuttsPerRound.
 * @property [PuttsPerRoundRank] (integer) - The Rank of PuttsPerRound.
 * @property [PuttsPerGir] (decimal) - The PuttsPerGir.
 * @property [PuttsPerGirAvg] (decimal) - The Average of PuttsPerGir.
 * @property [PuttsPerGirRank] (integer) - The Rank of PuttsPerGir.
 * @property [Strokes] (decimal) - The Strokes.
 * @property [StrokesAvg] (decimal) - The Average of Strokes.
 * @property [StrokesRank] (integer) - The Rank of Strokes.
 * @property [ScramblesPct] (decimal) - The Scrambles Pct.
 * @property [ScramblesAvg] (decimal) - The Average of Scrambles.
 * @property [ScramblesRank] (integer) - The Rank of Scrambles.
 * @property [type] (string) - The type.
 * @property [id] (string) - The id.
 *
 */
data class RoundStatsScoreCardJson(
    val PlayerId: Int =0,
    val EventId: Int =0,
    val RoundNo: Int=0,
    val DrivingAccuracyPct: Double =0.0,
    val DrivingAccuracyAvg: Double=0.0,
    val DrivingAccuracyRank: Int= 0,
    val DrivingDistanceYards: Double=0.0,
    val DrivingDistanceAvg: Double=0.0,
    val DrivingDistanceRank: Int=0,
    val GirPct: Double=0.0,
    val GirAvg: Double=0.0,
    val GirRank: Int=0,
    val PuttsPerRound: Double=0.0,
    val PuttsPerRoundAvg: Double=0.0,
    val PuttsPerRoundRank: Int=0,
    val PuttsPerGir: Double=0.0,
    val PuttsPerGirAvg: Double=0.0,
    val PuttsPerGirRank: Int=0,
    val Strokes: Double=0.0,
    val StrokesAvg: Double=0.0,
    val StrokesRank: Int=0,
    val ScramblesPct: Double=0.0,
    val ScramblesAvg: Double=0.0,
    val ScramblesRank: Int=0,
    val type: String="",
    val id: String=""
)
