/*
 * Builds a one-column table listing the seasons of a player's career on one tour. The default sort
 * is descending. Each read of columns creates a fresh SeasonColumn and adds one season number per
 * entry of tour.seasons in the current order, with a null sort treated as descending. Unlike the
 * date columns, this one turns on a summary, with its value text taken from the total string
 * resource.
 */
package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import app.model.career.PlayerCareerTourEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import com.renrovo.europeantour.ui.model.tables.base.TableSort.SortOrder.ASCENDING
import com.renrovo.europeantour.ui.model.tables.base.TableSort.SortOrder.DESCENDING
import com.renrovo.europeantour.ui.utils.TourUtils

class SeasonTable(private val context: Context, private val tour: PlayerCareerTourEntity, private val tourId: Int) :
    TableModel() {

    init {
        sort = TableSort("season", DESCENDING)
    }

    override val columns: List<TableColumnModel>
        get() {
            val columns = listOf<TableColumnModel>(
                SeasonColumn(context, "season")
            )
            // Duplicate seasons in tour.seasons each get their own row; nothing here merges them.
            for (data in if (sort?.order == ASCENDING) {
                tour.seasons.sortedBy { it.season }
            }else {
                tour.seasons.sortedByDescending { it.season }
            }) {
                columns[0].addValue(data.season.toString())
            }
            return columns
        }

    inner class SeasonColumn(context: Context, id: String) :
        TableColumnModel(context, id, tourId, this@SeasonTable) {

        override val label: String get() {
            return context.getString(
                when (id) {
                    "season" -> R.string.season
                    else -> R.string.empty_placeholder
                }
            )
        }

        /**
         * Header and text colours both use the tour's primary colour, looked up from the tourId
         * given to the table rather than from the season data.
         */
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
            return true
        }

        override val valueText: String get() {
            return context.getString(R.string.total)
        }

        override val isResizable: Boolean get() {
            return false
        }
    }

}
