/*
 * Lays out a player's top-earning events as four parallel columns: season, event name, finishing
 * position and earnings. Each read of columns sorts the list, builds new EarningsColumn objects
 * and appends one value per event to every column in the same loop pass, so index i in each column
 * describes the same event. Header labels, background colours and the selectable and resizable
 * flags are chosen by column id inside EarningsColumn.
 */
package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import app.model.career.PlayerCareerTopFiveEarningEventEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import com.renrovo.europeantour.ui.model.tables.base.TableSort.SortOrder.ASCENDING
import com.renrovo.europeantour.ui.model.tables.base.TableSort.SortOrder.DESCENDING
import com.renrovo.europeantour.ui.utils.formatCurrency

class EarningsTable(
    private val context: Context,
    private val earningsList: List<PlayerCareerTopFiveEarningEventEntity>,
    private val tourId: Int
) : TableModel() {

    init {
        // The year id is not read by columns; only the descending order takes effect, so by
        // default the highest earnings come first.
        sort = TableSort("year", DESCENDING)
    }

    override val columns: List<TableColumnModel>
        get() {
            // Rows are ordered by earnings, whatever the sort column.
            val sortedEarnings = if (sort?.order == ASCENDING) {
                earningsList.sortedBy { it.earnings }
            }else {
                earningsList.sortedByDescending { it.earnings }
            }
            val columns = listOf(
                EarningsColumn(context, "year"),
                EarningsColumn(context, "tournament"),
                EarningsColumn(context, "position"),
                EarningsColumn(context, "earnings")
            )
            sortedEarnings.forEach { earning ->
                columns[0].addValue(earning.season.toString())
                columns[1].addValue(earning.eventName)
                columns[2].addValue(earning.position.toString())
                // Earnings are handed to addValue twice: first as the plain toString form, then as
                // currency-formatted text of the same amount.
                columns[3].addValue(earning.earnings.toString(), earning.earnings.formatCurrency())
            }
            return columns
        }

    inner class EarningsColumn(context: Context, id: String) :
        TableColumnModel(context, id, tourId, this@EarningsTable) {

        override val label: String get() {
            return context.getString(
                when (id) {
                    "year" -> R.string.year
                    "tournament" -> R.string.tournament_name
                    "position" -> R.string.position_short
                    "earnings" -> R.string.prize_money
                    else -> R.string.empty_placeholder
                }
            )
        }

        override val defaultBkgColor: Int get() {
            // Any id other than tournament and position, so both year and earnings, gets whiteTwo.
            return when(id){
                "tournament" -> R.color.white
                "position" -> R.color.whiteFour
                else -> R.color.whiteTwo
            }
        }

        override val textColor: Int get() {
            return R.color.white
        }

        override val valueText: String get() {
            return ""
        }

        override val hasSummary: Boolean get() {
            return false
        }

        /**
         * Every column except the tournament name is selectable, and only the year column below
         * may be resized.
         */
        override val isSelectable: Boolean get() {
            return id != "tournament"
        }

        override val isResizable: Boolean get() {
            return id == "year"
        }
    }

}
