/*
 * Builds an 11-column table of a player's career event results for the shared table model, sorted
 * newest first by end date at the start. Each read of columns creates new EventColumn objects,
 * orders the results by the current sort, and appends one value per result to every column. This
 * keeps all columns the same length, so row i of each column is the same event. The column order
 * is fixed by list position, so the id list and the index-based writes below must change together.
 */
package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import com.renrovo.europeantour.ui.utils.formatDate
import com.renrovo.europeantour.ui.utils.formatCurrency
import com.renrovo.europeantour.ui.utils.formatRange
import com.renrovo.europeantour.ui.utils.formatRelativeToPar
import com.renrovo.europeantour.ui.utils.formatWithPlaceholder
import com.renrovo.europeantour.ui.utils.parseDateTime
import golf.player.results.PlayerResult
import golf.player.results.PlayerResults

class PlayerCareerTable(val context: Context, private val model: PlayerResults, private val playerId: Int) : TableModel() {
    init {
        // This is the default order when the table is first built; the getter reads sort on every
        // access, so a later change of sort takes effect on the next read.
        this.sort = TableSort("date", TableSort.SortOrder.DESCENDING)
    }

    override val columns: List<TableColumnModel>
        get() {
            val columns = mutableListOf<TableColumnModel>(
                    EventColumn(context, "date"),
                    EventColumn(context, "tournament"),
                    EventColumn(context, "position"),
                    EventColumn(context, "points"),
                    EventColumn(context, "prize"),
                    EventColumn(context, "r1"),
                    EventColumn(context, "r2"),
                    EventColumn(context, "r3"),
                    EventColumn(context, "r4"),
                    EventColumn(context, "total"),
                    EventColumn(context, "par")
            )

            // Only an explicit ASCENDING order flips the list; DESCENDING and a null sort both use
            // the newest-first comparator.
            val sortedResults = when (sort?.order) {
                TableSort.SortOrder.ASCENDING ->  model.results.sortedWith(AscendingDateComparator())
                else -> model.results.sortedWith(DescendingDateComparator())

            }

            sortedResults.forEach {
                // An end date that can't be parsed still adds an empty string rather than being
                // skipped, which keeps the row aligned across columns.
                columns[0].addValue(it.endDate.parseDateTime()?.formatDate("dd/MM/yy").orEmpty())
                columns[1].addValue(it.eventName)
                columns[2].addValue(it.positionDesc)
                // Points and prize pass the raw number along with the formatted text.
                columns[3].addValue(it.points.toString(), it.points.formatRange())
                columns[4].addValue(it.earnings.toString(), it.earnings.formatCurrency())

                // All four round columns get a value; a missing round is shown as 0 strokes
                for (index in 0..3) {
                    val round = it.rounds.getOrNull(index)
                    val par = round?.par ?: 0

                    // A round under par, e.g. 69 strokes on a par 72, is coloured lipstick. Level
                    // or over par stays dark navy, and so does a missing round, since 0 against
                    // par 0 is not under par.
                    columns[5 + index].addValue((round?.strokes ?: 0).formatWithPlaceholder(context), colorText = if (par > round?.strokes ?: 0) R.color.lipstick else R.color.darkNavyBlue)
                }

                columns[9].addValue(it.total.formatWithPlaceholder(context))
                val value = it.scoreToPar

                // A negative score to par, e.g. -5, is coloured lipstick; zero, positive or null
                // is dark navy.
                columns[10].addValue(formatRelativeToPar(value), colorText = if (value != null && value < 0) R.color.lipstick else R.color.darkNavyBlue)
            }

            return columns
        }

    /**
     * The class is inner so it can pass the outer table's playerId and the table itself to the
     * base column.
     */
    inner class EventColumn(context: Context, id: String) : TableColumnModel(context, id, playerId, this@PlayerCareerTable) {

        /**
         * The columns fall into three background shades by id; date takes the else branch,
         * whiteTwo.
         */
        override val defaultBkgColor: Int
            get() = when (id) {
                "par", "r1", "r2", "r3", "r4", "points" -> R.color.whiteFour
                "tournament", "position", "prize", "total" -> R.color.white
                else -> R.color.whiteTwo
            }

        override val label: String
            get() {
                // An id not listed here gets the empty placeholder label.
                val resourceId = when (id) {
                    "date" -> R.string.date
                    "tournament" -> R.string.tournament
                    "position" -> R.string.pos
                    "points" -> R.string.points
                    "prize" -> R.string.prize_money
                    "r1" -> R.string.r1
                    "r2" -> R.string.r2
                    "r3" -> R.string.r3
                    "r4" -> R.string.r4
                    "total" -> R.string.total
                    "par" -> R.string.to_par
                    else -> R.string.empty_placeholder
                }

                return context.getString(resourceId)
            }

        override val valueText: String
            get() = ""

        override val textColor: Int get() = 0

        override val hasSummary: Boolean
            get() = false

        override val isResizable: Boolean
            get() = false
    }

    private class DescendingDateComparator : Comparator<PlayerResult> {
        override fun compare(first: PlayerResult, second: PlayerResult): Int {
            // The arguments are swapped to reverse the order, and endDate is compared as stored,
            // not through parseDateTime. Because compareValues ranks null lowest, a null endDate
            // sorts last here.
            return compareValues(second.endDate, first.endDate)
        }
    }

    private class AscendingDateComparator : Comparator<PlayerResult> {
        override fun compare(first: PlayerResult, second: PlayerResult): Int {
            // This is the same comparison without the swap, so a null endDate sorts first here.
            return compareValues(first.endDate, second.endDate)
        }
    }
}
