/*
 * Builds a one-column table of the years for one key tournament in a player's career. A descending
 * default sort is set at construction. Each read of columns makes a new YearColumn and appends one
 * year per entry in keyTournament.years, ascending only when sort.order is ASCENDING. Its colours
 * are fixed resources rather than looked up from tourId, which is only passed to the base column.
 */
package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import app.model.career.PlayerCareerKeyTournamentEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import com.renrovo.europeantour.ui.model.tables.base.TableSort.SortOrder.ASCENDING
import com.renrovo.europeantour.ui.model.tables.base.TableSort.SortOrder.DESCENDING

class YearTable(private val context: Context, private val keyTournament: PlayerCareerKeyTournamentEntity, private val tourId: Int) :
    TableModel() {

    init {
        sort = TableSort("year", DESCENDING)
    }

    override val columns: List<TableColumnModel>
        get() {
            val columns = listOf(YearColumn(context, "year"))
            // A null sort, or any order other than ASCENDING, lists the latest year first; equal
            // years keep their list order because sortedBy is stable.
            for (data in if (sort?.order == ASCENDING) {
                keyTournament.years.sortedBy { it.year }
            }else {
                keyTournament.years.sortedByDescending { it.year }
            }) {
                columns[0].addValue(data.year.toString())
            }
            return columns
        }

    inner class YearColumn(context: Context, id: String) :
        TableColumnModel(context, id, tourId, this@YearTable) {

        override val label: String get() {
            return context.getString(
                when (id) {
                    "year" -> R.string.year
                    else -> R.string.empty_placeholder
                }
            )
        }

        override val defaultBkgColor: Int get() {
            return R.color.camel
        }

        override val color: Int get() {
            return R.color.rolexColorPrimary
        }

        override val textColor: Int get() {
            return 0
        }

        override val defaultTextColor: Int get() {
            return R.color.white
        }

        override val valueText: String get() {
            return ""
        }

        override val hasSummary: Boolean get() {
            return false
        }

        override val isResizable: Boolean get() {
            return false
        }



    }
}
