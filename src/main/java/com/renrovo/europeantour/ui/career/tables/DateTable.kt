package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import golf.player.results.PlayerResults
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import com.renrovo.europeantour.ui.model.tables.base.TableSort.Order.ASCENDING
import com.renrovo.europeantour.ui.model.tables.base.TableSort.Order.DESCENDING
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.format
import com.renrovo.europeantour.ui.utils.parse

/**
 * Single-column table of result end dates, one row per entry in model.results.
 */
class DateTable(
    private val context: Context,
    private val model: PlayerResults,
    private val tourId: Int
) : TableModel() {

    init {
        // Starts newest-first; a null sort also gives descending rows.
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
            // Rows are ordered by endDate as stored, before parse(), so the order follows
            // endDate's own comparison, not the displayed text.
            for (result in if (sort?.order == ASCENDING) {
                model.results.sortedBy { it.endDate }
            }else {
                model.results.sortedByDescending { it.endDate }
            }) {
                // Shown as two-digit day, month and year. Each row's background comes from that
                // result's own tourId, so mixed-tour rows are tinted per tour. The header still
                // uses the table's tourId.
                columns[0].addValue(result.endDate.parse().format("dd/MM/yy"),
                    tourBackgroundValue = TourUtils.getTourProperties2(result.tourId).backgroundColor)
            }
            return columns
        }

    inner class DateColumn(context: Context, id: String) :
        TableColumnModel(context, id, tourId, this@DateTable) {

        override fun getLabel(): String {
            return context.getString(
                when (id) {
                    "date" -> R.string.date
                    else -> R.string.empty_placeholder
                }
            )
        }

        override fun getColor(): Int {
            return TourUtils.getTourProperties2(tourId).primaryColor
        }

        override fun getTextColor(): Int {
            return TourUtils.getTourProperties2(tourId).primaryColor
        }

        override fun getDefaultBkgColor(): Int {
            return TourUtils.getTourProperties2(tourId).backgroundColor
        }

        override fun getDefaultTextColor(): Int {
            return R.color.white
        }

        override fun hasSummary(): Boolean {
            return false
        }

        override fun getValueText(): String {
            return ""
        }

        override fun isResizable(): Boolean {
            return false
        }
    }

}
