/*
 * Turns raw codes into enum values, and every unknown code maps to NA.
 */
package com.renrovo.europeantour.ui.utils

/**
 * This uses the same numbers as AggregateType's keys: 3 gives FOUR_HOLE_AGGREGATE, and -1 or 7
 * give NA.
 */
fun Int.toAggregateType() = when (this) {
    0 -> AggregateType.SUDDEN_DEATH
    1 -> AggregateType.TWO_HOLE_AGGREGATE
    2 -> AggregateType.THREE_HOLE_AGGREGATE
    3 -> AggregateType.FOUR_HOLE_AGGREGATE
    4 -> AggregateType.EIGHTEEN_HOLE_AGGREGATE
    else -> AggregateType.NA
}

/**
 * Matching is exact and case-sensitive, so "EL" gives NA.
 */
fun String.toPlayerStatus() = when (this) {
    "el" -> QualificationStatus.ELIMINATED
    "ql" -> QualificationStatus.QUALIFIED
    "wn" -> QualificationStatus.WINNER
    else -> QualificationStatus.NA
}
