/*
 * Builds a table of a player's finishing positions in four WGC events, with one row per career
 * year taken from the key tournament record. The columns getter rebuilds the year column and the
 * four event columns on every read, ordering years by the table's current sort, which starts as
 * year descending. For each year and event the position comes from getPositionForWgc, and a null
 * result shows the placeholder text, so every column keeps one value per row. WgcEventCell maps
 * each column id, either the year or an event name, to its label, background colour and flags.
 */
package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import app.model.career.PlayerCareerEventEntity
import app.model.career.PlayerCareerKeyTournamentEntity
import app.model.career.PlayerCareerYear

class PlayerWgcEventsTable(val context: Context,
                           private val keyTournament: PlayerCareerKeyTournamentEntity,
                           private val tourId: Int) :
    TableModel() {

    init {
        sort = TableSort("year", TableSort.SortOrder.DESCENDING)
    }

    override val columns: List<TableColumnModel> get() {
        // A null sort or any order other than ASCENDING sorts the years newest first.
        val sortAscending = sort?.order == TableSort.SortOrder.ASCENDING

        val tournamentsYearsOrdered =
            if (sortAscending) keyTournament.years.sortedWith(AscendingYearComparator())
            else keyTournament.years.sortedWith(DescendingYearComparator())

        // The event columns use the enum's toString as their id, so the label and background
        // lookups in WgcEventCell must compare against these same toString values.
        val columns = listOf(
            WgcEventCell(context, "year"),
            WgcEventCell(context, PlayerCareerEventEntity.WgcEvent.WGC_MEX.toString()),
            WgcEventCell(context, PlayerCareerEventEntity.WgcEvent.WGC_DELL.toString()),
            WgcEventCell(context, PlayerCareerEventEntity.WgcEvent.WGC_FEDEX_ST_JUDE.toString()),
            WgcEventCell(context, PlayerCareerEventEntity.WgcEvent.WGC_HSBC.toString())
        )

        tournamentsYearsOrdered.forEach {
            columns[0].addValue(it.year.toString())
            // Each year adds exactly one value to every column, using the placeholder for an event
            // with no position, which keeps the rows aligned across columns.
            columns[1].addValue(it.getPositionForWgc(PlayerCareerEventEntity.WgcEvent.WGC_MEX) ?: context.getString(R.string.empty_placeholder))
            columns[2].addValue(it.getPositionForWgc(PlayerCareerEventEntity.WgcEvent.WGC_DELL) ?: context.getString(R.string.empty_placeholder))
            columns[3].addValue(it.getPositionForWgc(PlayerCareerEventEntity.WgcEvent.WGC_FEDEX_ST_JUDE) ?: context.getString(R.string.empty_placeholder))
            columns[4].addValue(it.getPositionForWgc(PlayerCareerEventEntity.WgcEvent.WGC_HSBC) ?: context.getString(R.string.empty_placeholder))
        }

        return columns
    }

    inner class WgcEventCell(context: Context, id: String) : TableColumnModel(context, id, tourId, this@PlayerWgcEventsTable) {

        /**
         * Only the year column can be selected or resized; the event columns cannot.
         */
        override val isSelectable get() = id == "year"

        override val isResizable get() = id == "year"

        override val hasSummary get() = false

        override val valueText get() = context.getString(R.string.empty_placeholder)

        override val label: String get() = context.getString(when (id) {
            "year" -> R.string.year
            PlayerCareerEventEntity.WgcEvent.WGC_MEX.toString() -> R.string.wgc_mex
            PlayerCareerEventEntity.WgcEvent.WGC_DELL.toString() -> R.string.wgc_dell
            PlayerCareerEventEntity.WgcEvent.WGC_FEDEX_ST_JUDE.toString() -> R.string.wgc_fedex_st_jude
            PlayerCareerEventEntity.WgcEvent.WGC_HSBC.toString() -> R.string.wgc_hsbc
            else -> R.string.empty_placeholder
        })

        /**
         * Gives white to the first and third event columns and whiteTwo to the year column and the
         * other two events, so the event columns alternate in shade.
         */
        override val defaultBkgColor get() =
            if (id == PlayerCareerEventEntity.WgcEvent.WGC_MEX.toString() ||
                id == PlayerCareerEventEntity.WgcEvent.WGC_FEDEX_ST_JUDE.toString()
            ) R.color.white else R.color.whiteTwo

        override val textColor get() = R.color.white
    }

    /**
     * compareValues places a null year before any non-null year.
     */
    private class AscendingYearComparator : Comparator<PlayerCareerYear> {
        override fun compare(first: PlayerCareerYear, second: PlayerCareerYear) =
            compareValues(first.year, second.year)
    }

    private class DescendingYearComparator : Comparator<PlayerCareerYear> {
        override fun compare(first: PlayerCareerYear, second: PlayerCareerYear) =
            compareValues(second.year, first.year)
    }

}
