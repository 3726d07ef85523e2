/*
 * Builds a one-column table of win dates, shown as dd/MM/yy, from a player's wins grouped by tour
 * season. Each read of columns sorts the groups by season and then the wins inside each group by
 * endDate, both in the one direction taken from sort, so rows stay grouped by season. A row's
 * background follows the tourId of the group the win came from, while the header uses the table's
 * tourId.
 */
package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import golf.player.wins.PlayerTourWinsEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import com.renrovo.europeantour.ui.model.tables.base.TableSort.SortOrder.ASCENDING
import com.renrovo.europeantour.ui.model.tables.base.TableSort.SortOrder.DESCENDING
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.formatDate
import com.renrovo.europeantour.ui.utils.parseDateTime

class WinDateTable(
    private val context: Context,
    private val model: List<PlayerTourWinsEntity>,
    private val tourId: Int
) : TableModel() {

    init {
        sort = TableSort("date", DESCENDING)
    }

    override val columns: List<TableColumnModel>
        get() {
            val columns = listOf(WinDateColumn(context, "date"))
            // Example, descending: a 2019 group with a June win and a 2018 group with May and
            // August wins give the rows June 2019, August 2018, May 2018.
            for (tourWin in if (sort?.order == ASCENDING) {
                model.sortedBy { it.season }
            }else {
                model.sortedByDescending { it.season }
            }) {
                // A null sort is descending at both levels, since only ASCENDING selects sortedBy.
                for (win in if (sort?.order == ASCENDING) {
                    tourWin.wins.sortedBy { it.endDate }
                }else {
                    tourWin.wins.sortedByDescending { it.endDate }
                }) {
                    // An end date that cannot be parsed yields an empty cell, and every win in a
                    // group gets that group's tour background.
                    columns[0].addValue(
                        win.endDate.parseDateTime()?.formatDate("dd/MM/yy").orEmpty(),
                        colorBkg = TourUtils.getTourProperties2(tourWin.tourId).backgroundColor
                    )
                }
            }
            return columns
        }

    inner class WinDateColumn(context: Context, id: String) :
        TableColumnModel(context, id, tourId, this@WinDateTable) {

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
