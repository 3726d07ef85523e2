/*
 * Bundles a round's current hole state, two hole lists and a sort choice into one immutable value,
 * with a ready-made blank instance.
 */
package app.golf.model.stats

import app.golf.model.FieldSort
import app.golf.model.HoleEntity
import app.golf.model.RoundHoleEntity

data class CourseStatsEntity(
        val currentRound: RoundHoleEntity,
        val holeList: List<HoleEntity>,
        val topHoleList: List<HoleEntity>,
        val sort: FieldSort) {

    companion object {
        fun createEmpty(): CourseStatsEntity {
            return CourseStatsEntity(RoundHoleEntity.createEmpty(), emptyList(), emptyList(), FieldSort.defaultSort())
        }
    }
}
