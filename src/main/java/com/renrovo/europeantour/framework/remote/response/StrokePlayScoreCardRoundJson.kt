/*
 * Holds one round of a stroke-play scorecard as a plain value object: round and course numbers,
 * stroke totals for the two halves and overall, score against par, a nested list of per-hole
 * records, and per-round statistics, most paired with a rank. Every property is nullable and
 * defaults to null, so an instance can be built from any subset of values, even none, and every
 * reader must handle null for each field.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * As a data class, equals, hashCode, toString and copy are generated from all 31 constructor
 * properties. Nothing here checks that Strokes equals StrokesOut plus StrokesIn, or that a rank
 * matches its value.
 */
data class StrokePlayScoreCardRoundJson(
                                val RoundNo: Int? = null,
                                val CourseNo: Int? = null,
                                val StrokesOut: Int? = null,
                                val StrokesIn: Int? = null,
                                val Strokes: Int? = null,
                                val ScoreToPar: Int? = null,
                                val Holes: List<StrokePlayScoreCardHoleJson>? = null,
                                val BirdieOrBetter: Int? = null,
                                val BirdieOrBetterRank: Int? = null,
                                val BogeysOrWorse: Int? = null,
                                val BogeysOrWorseRank: Int? = null,
                                val DrivingAccuracy: Double? = null,
                                val DrivingAccuracyPct: Double? = null,
                                val DrivingAccuracyRank: Int? = null,
                                val DrivingDistance: Double? = null,
                                val DrivingDistanceRank: Int? = null,
                                val Gir: Double? = null,
                                val GirPct: Double? = null,
                                val GirRank: Int? = null,
                                val OnePuttsPerRoundAvg: Int? = null,
                                val OnePuttsPerRoundAvgRank: Int? = null,
                                val PuttsPerGir: Double? = null,
                                val PuttsPerGirRank: Int? = null,
                                val PuttsPerRound: Double? = null,
                                val PuttsPerRoundRank: Int? = null,
                                val SandSaves: Int? = null,
                                val SandSavesRank: Int? = null,
                                val Scrambles: Double? = null,
                                val ScramblesRank: Int? = null,
                                val StrokeAvg: Double? = null,
                                val StrokeAvgRank: Int? = null)
