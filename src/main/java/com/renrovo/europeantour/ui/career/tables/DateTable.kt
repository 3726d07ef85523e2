/*
 * Builds a single-column table of tournament end dates from a player's results, shown as dd/MM/yy
 * text. The init block sets a descending default sort. Every read of columns builds a fresh
 * DateColumn and refills it from model.results in the current order, so a later change to sort
 * shows on the next read. Each cell takes the background colour of its own result's tour, while
 * the header colours come from the table's tourId.
 */
package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import golf.player.results.PlayerResults
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import com.renrovo.europeantour.ui.model.tables.base.TableSort.SortOrder.ASCENDING
import com.renrovo.europeantour.ui.model.tables.base.TableSort.SortOrder.DESCENDING
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.formatDate
import com.renrovo.europeantour.ui.utils.parseDateTime

class DateTable(
    private val context: Context,
    private val model: PlayerResults,
    private val tourId: Int
) : TableModel() {

    init {
        // Only the order of this sort is read by columns; its id is never consulted.
        sort = TableSort("date", DESCENDING)
    }

    override val columns: List<TableColumnModel>
        get() {
            val columns = listOf(
                DateColumn(
                    context,
                    "date"
                )
            )
            // A null sort falls through to the descending branch. Rows are ordered by the raw
            // endDate value, not by the parsed date.
            for (result in if (sort?.order == ASCENDING) {
                model.results.sortedBy { it.endDate }
            }else {
                model.results.sortedByDescending { it.endDate }
            }) {
                // An end date that fails to parse becomes an empty cell instead of throwing; one
                // that parses to 26 May 2019 shows as 26/05/19.
                columns[0].addValue(result.endDate.parseDateTime()?.formatDate("dd/MM/yy").orEmpty(),
                    colorBkg = TourUtils.getTourProperties2(result.tourId).backgroundColor)
            }
            return columns
        }

    inner class DateColumn(context: Context, id: String) :
        TableColumnModel(context, id, tourId, this@DateTable) {

        override val label: String get() {
            return context.getString(
                when (id) {
                    "date" -> R.string.date
                    else -> R.string.empty_placeholder
                }
            )
        }

        override val color: Int get() {
            return TourUtils.getTourProperties2(tourId).primaryColor
        }

        override val textColor: Int get() {
            return TourUtils.getTourProperties2(tourId).primaryColor
        }

        override val defaultBkgColor: Int get() {
            return TourUtils.getTourProperties2(tourId).backgroundColor
        }

        override val defaultTextColor: Int get() {
            return R.color.white
        }

        override val hasSummary: Boolean get() {
            return false
        }

        override val valueText: String get() {
            return ""
        }

        override val isResizable: Boolean get() {
            return false
        }
    }

}
