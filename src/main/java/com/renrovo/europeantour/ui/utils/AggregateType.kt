/*
 * Aggregate formats, each with a display label. The numeric key is only a constructor argument,
 * not stored, and Int.toAggregateType maps those numbers back.
 */
package com.renrovo.europeantour.ui.utils

enum class AggregateType(
    key: Int,
    val label: String
) {
    SUDDEN_DEATH(0, "Sudden Death"),
    TWO_HOLE_AGGREGATE(1, "Two-hole Aggregate"),
    THREE_HOLE_AGGREGATE(2, "Three-hole Aggregate"),
    FOUR_HOLE_AGGREGATE(3, "Four-hole Aggregate"),
    EIGHTEEN_HOLE_AGGREGATE(4, "18-hole Aggregate"),
    NA(-1, "")
}
