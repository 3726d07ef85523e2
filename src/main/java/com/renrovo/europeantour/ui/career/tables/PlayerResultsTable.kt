/*
 * Builds a results table of a player's tour wins, with one row per win showing date, event,
 * points, prize money, four round scores, total and score to par. The columns getter rebuilds all
 * ten columns on every read from the sort currently set on the table, so a new sort order shows up
 * on the next read. Seasons are ordered by season, and the wins inside each season by end date,
 * both in the same direction. Each ResultsCell is tied to this table and its tourId, and supplies
 * the label and background for its column id.
 */
package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import com.renrovo.europeantour.ui.utils.formatDate
import com.renrovo.europeantour.ui.utils.formatCurrency
import com.renrovo.europeantour.ui.utils.formatTwoDecimals
import com.renrovo.europeantour.ui.utils.formatRelativeToPar
import com.renrovo.europeantour.ui.utils.formatWithPlaceholder
import com.renrovo.europeantour.ui.utils.parseDateTime
import golf.player.wins.PlayerTourWinsEntity
import golf.player.wins.PlayerWinEntity

class PlayerResultsTable(val context: Context,
                         private val model: List<PlayerTourWinsEntity>,
                         private val tourId: Int) :
    TableModel() {

    /**
     * Starts newest first on the "date" column; the columns getter treats a null sort or any order
     * other than ASCENDING as descending.
     */
    init {
        sort = TableSort("date", TableSort.SortOrder.DESCENDING)
    }

    override val columns: List<TableColumnModel> get() {
        // Each cell's position in this list is its column index when rows are filled below, so
        // this order must match indexes 0 to 9 used there.
        val columns = listOf(
            ResultsCell(context, "date"),
            ResultsCell(context, "tournament"),
            ResultsCell(context, "points"),
            ResultsCell(context, "prize"),
            ResultsCell(context, "r1"),
            ResultsCell(context, "r2"),
            ResultsCell(context, "r3"),
            ResultsCell(context, "r4"),
            ResultsCell(context, "total"),
            ResultsCell(context, "par")
        )

        val sortAscending = sort?.order == TableSort.SortOrder.ASCENDING

        // Sorting is two-level, season groups first and then wins within each group, so a win
        // never leaves its season's block even if its end date would place it elsewhere.
        val winsBySeason =
            if (sortAscending) model.sortedWith(AscendingTournamentComparator())
                .map { season -> season.wins.sortedWith(AscendingEndDateComparator()) }
            else model.sortedWith(DescendingTournamentComparator())
                .map { season -> season.wins.sortedWith(DescendingEndDateComparator()) }

        winsBySeason.forEach { wins ->
            wins.forEach { win ->
                columns[0].addValue(win.endDate.parseDateTime()?.formatDate("dd/MM/yy").orEmpty())
                columns[1].addValue(win.eventName)
                // The points and prize cells each get the unformatted number as well as its
                // formatted display text.
                columns[2].addValue(
                    win.points.toString(),
                    win.points.formatTwoDecimals()
                )
                columns[3].addValue(
                    win.earnings.toString(),
                    win.earnings.formatCurrency()
                )

                // Columns 4 to 7 hold the four rounds; a round under par is highlighted
                for (index in 0..3) {
                    // A missing round, such as a win with only two rounds recorded, gives par and
                    // strokes of 0, and since 0 > 0 is false that cell is never highlighted. For
                    // example, par 72 with 69 strokes gives lipstick, and 72 strokes gives navy.
                    val round = win.rounds.getOrNull(index)
                    val par = round?.par ?: 0
                    val strokes = round?.strokes ?: 0

                    columns[4 + index].addValue(
                        strokes.formatWithPlaceholder(context),
                        colorText = if (par > strokes)
                            R.color.lipstick else R.color.darkNavyBlue
                    )
                }

                columns[8].addValue(win.total.formatWithPlaceholder(context))

                // A null score to par counts as 0 for the colour only, so it shows in navy; -3
                // gives lipstick and +2 gives navy.
                val scoreToPar = win.scoreToPar
                columns[9].addValue(formatRelativeToPar(scoreToPar),
                    colorText = if (scoreToPar ?: 0 < 0) R.color.lipstick
                    else R.color.darkNavyBlue)
            }
        }

        return columns
    }

    /**
     * Declared inner so that it can pass the enclosing table and its tourId to TableColumnModel.
     */
    inner class ResultsCell(context: Context, id: String) : TableColumnModel(context, id, tourId, this@PlayerResultsTable) {

        override val hasSummary get() = false

        override val isResizable get() = false

        override val isSelectable get() = false

        override val valueText get() = ""

        /**
         * Any id not listed here falls back to the placeholder string instead of failing.
         */
        override val label: String get() = context.getString(when (id) {
            "date" -> R.string.date
            "tournament" -> R.string.tournament
            "points" -> R.string.points
            "prize" -> R.string.prize_money
            "r1" -> R.string.r1
            "r2" -> R.string.r2
            "r3" -> R.string.r3
            "r4" -> R.string.r4
            "total" -> R.string.total
            "par" -> R.string.to_par
            else -> R.string.empty_placeholder
        })

        override val defaultBkgColor get() =
            when (id) {
                "tournament", "total", "prize" -> R.color.white
                "points", "r1", "r2", "r3", "r4", "par" -> R.color.whiteFour
                else -> R.color.whiteTwo
            }

        override val textColor get() = 0
    }

    /**
     * compareValues puts a null season before any non-null one, so seasons without a value come
     * first when ascending and last when descending.
     */
    private class AscendingTournamentComparator : Comparator<PlayerTourWinsEntity> {
        override fun compare(first: PlayerTourWinsEntity, second: PlayerTourWinsEntity) =
            compareValues(first.season, second.season)
    }

    private class DescendingTournamentComparator : Comparator<PlayerTourWinsEntity> {
        override fun compare(first: PlayerTourWinsEntity, second: PlayerTourWinsEntity) =
            compareValues(second.season, first.season)
    }

    private class AscendingEndDateComparator : Comparator<PlayerWinEntity> {
        override fun compare(first: PlayerWinEntity, second: PlayerWinEntity) =
            compareValues(first.endDate, second.endDate)
    }

    private class DescendingEndDateComparator : Comparator<PlayerWinEntity> {
        override fun compare(first: PlayerWinEntity, second: PlayerWinEntity) =
            compareValues(second.endDate, first.endDate)
    }
}
