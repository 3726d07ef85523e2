/*
 * Builds a twelve-column table of a player's per-season results on one tour, with a summary cell
 * for each column. Each read of columns rebuilds the columns from tour.seasons in the current sort
 * order and adds one value per season to every column. Points and earnings store a plain number
 * string alongside formatted text. valueText sums the stored values for most columns, while rank,
 * average position and stroke average show only the placeholder. Init starts the table sorted by
 * season, newest first.
 */
package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import app.model.career.PlayerCareerSeasonEntity
import app.model.career.PlayerCareerTourEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import com.renrovo.europeantour.ui.utils.formatCurrency
import com.renrovo.europeantour.ui.utils.formatMaxTwoDecimals
import com.renrovo.europeantour.ui.utils.formatRange
import com.renrovo.europeantour.ui.utils.formatWithPlaceholder
import kotlin.comparisons.compareValues

class SeasonStatsTable(private val context: Context, private val tour: PlayerCareerTourEntity, private val season: Int) : TableModel() {

    override val columns: List<TableColumnModel> get() {
        // The order of this list sets indices 0 to 11 used in forEach below, so inserting or
        // moving a column means renumbering every index after it.
        val allColumns = mutableListOf(
                SeasonStatColumn(context, "season"),
                SeasonStatColumn(context, "rank"),
                SeasonStatColumn(context, "eventsPlayed"),
                SeasonStatColumn(context, "cutsMade"),
                SeasonStatColumn(context, "eventWins"),
                SeasonStatColumn(context, "placedSecond"),
                SeasonStatColumn(context, "placedThird"),
                SeasonStatColumn(context, "placedFourToTen"),
                SeasonStatColumn(context, "averagePosition"),
                SeasonStatColumn(context, "strokeAverage"),
                SeasonStatColumn(context, "points"),
                SeasonStatColumn(context, "earnings")
        )

        // Any order other than ASCENDING falls through to descending, including a null sort.
        val seasons = if(sort?.order == TableSort.SortOrder.ASCENDING){
            tour.seasons.sortedWith(SeasonAscendingComparator())
        }else{
            tour.seasons.sortedWith(SeasonDescendingComparator())
        }
        seasons.forEach {
            allColumns[0].addValue(it.season.toString())
            allColumns[1].addValue(it.rank.toString())
            allColumns[2].addValue(it.eventsPlayed.toString())
            allColumns[3].addValue(it.cutsMade.toString())
            allColumns[4].addValue(it.eventWins.toString())
            allColumns[5].addValue(it.placedSecond.toString())
            allColumns[6].addValue(it.placedThird.toString())
            allColumns[7].addValue(it.placedFourToTen.toString())
            allColumns[8].addValue(it.averagePosition.toString())
            // Only the formatted text is stored here; strokeAverage is excluded from isSummable,
            // so valueText never parses this text back.
            allColumns[9].addValue(it.strokeAverage.formatMaxTwoDecimals())
            // With the two-argument addValue, the first string is the unformatted number and the
            // second is the text formatted for display.
            allColumns[10].addValue(it.points.toString(),it.points.formatRange())
            allColumns[11].addValue(it.earnings.toString(),it.earnings.formatCurrency())
        }

        return allColumns
    }

    inner class SeasonStatColumn(context: Context, id: String) : TableColumnModel(context, id, season, this@SeasonStatsTable) {

        // Format type handed to formatWithPlaceholder for the summary value
        val aggregateType : Int
            get() {
                return when (id) {
                    "points" -> 1
                    "earnings" -> 2
                    "strokeAverage" -> 5
                    else -> 0
                }
            }

        /**
         * Rank, averagePosition and strokeAverage are excluded, so their summary cell is the
         * placeholder; season stays summable, but its summary is the Total label rather than a
         * number.
         */
        protected val isSummable : Boolean
            get() = (id != "rank") && (id != "averagePosition") && (id != "strokeAverage")

        override val label: String get() {
            return context.getString(when(id) {
                "season" -> R.string.season
                "rank" -> R.string.rank
                "eventsPlayed" -> R.string.tournaments_played_short
                "cutsMade" -> R.string.cuts_made
                "eventWins" -> R.string.first
                "placedSecond" -> R.string.second
                "placedThird" -> R.string.third
                "placedFourToTen" -> R.string.four_to_ten
                "averagePosition" -> R.string.position_avg
                "strokeAverage" -> R.string.stroke_avg2
                "points" -> R.string.points
                "earnings" -> R.string.prize_money
                else -> R.string.empty_placeholder
            })
        }

        override val valueText: String get() {
            return if (isSummable) {
                if (id == "season") {
                    context.getString(R.string.total)
                } else if (id == "points") {
                    // For example, points values 120.5 and 80 sum to 200.5 before formatRange;
                    // because the sum starts at 0.0, a tour with no seasons totals zero.
                    var sum = 0.0
                    getRawValues().forEach { sum += it.toDouble() }
                    sum.formatRange()
                } else if (id == "earnings") {
                    var sum = 0.0
                    getRawValues().forEach { sum += it.toDouble() }
                    sum.formatCurrency()
                } else {
                    // The remaining counts (events played, cuts, wins and placings) are summed the
                    // same way and formatted through formatWithPlaceholder with aggregateType,
                    // which is 0 for these ids.
                    var sum = 0.0
                    getRawValues().forEach { sum+=it.toDouble() }
                    sum.formatWithPlaceholder(context,true,aggregateType)
                }
            } else {
                context.getString(R.string.empty_placeholder)
            }
        }

        override val defaultBkgColor: Int get() {
            // Rank, averagePosition and cutsMade share a white background with whiteFour text,
            // points uses a whiteFour background with whiteFive text, and every other id gets a
            // whiteTwo background with whiteThree text.
            return when(id) {
                "points" -> R.color.whiteFour
                "rank", "averagePosition", "cutsMade" -> R.color.white
                else -> R.color.whiteTwo
            }
        }

        override val textColor: Int get() {
            return when (id) {
                "rank", "averagePosition", "cutsMade" -> R.color.whiteFour
                "points" -> R.color.whiteFive
                else -> R.color.whiteThree
            }
        }

        override val hasSummary: Boolean
            get() = true

        override val isResizable: Boolean
            get() = id == "season"
    }

    /**
     * The generic type is cast unchecked. Sorting anything other than PlayerCareerSeasonEntity throws
     * ClassCastException.
     */
    class SeasonAscendingComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((a as PlayerCareerSeasonEntity).season,(b as PlayerCareerSeasonEntity).season)

    }

    class SeasonDescendingComparator<T>: Comparator<T> {
        /**
         * The reversed arguments put later seasons first: seasons 10 and 12 give compareValues(12,
         * 10), which is positive, so 12 comes before 10.
         */
        override fun compare(a: T, b: T): Int = compareValues((b as PlayerCareerSeasonEntity).season,(a as PlayerCareerSeasonEntity).season)
    }

    init {
        sort = TableSort("season", TableSort.SortOrder.DESCENDING)
    }
}
