/*
 * Builds a year-by-year table of a player's finishing positions in nine fixed standard events,
 * plus a leading year column, sorted newest year first at the start. Each read of columns creates
 * fresh SeriesColumn objects and orders the key tournament's years by the current sort. It then
 * appends one value per year to all ten columns, so each row lines up across columns. Event
 * columns are identified by the enum's string form, and the value filling, label and background
 * lookups all rely on those strings matching.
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

class RolexSeriesTable(val context: Context, private val keyTournament: PlayerCareerKeyTournamentEntity, private val playerId: Int) : TableModel() {
    init {
        // The default sort key is year, newest first; the getter reads sort again on each access,
        // so a changed sort applies on the next read.
        this.sort = TableSort("year", TableSort.SortOrder.DESCENDING)
    }

    override val columns: List<TableColumnModel>
        get() {

            // Positions 1 to 9 here must follow the same event order as the index writes below.
            // Reordering one list without the other puts positions under the wrong heading.
            val columns = mutableListOf<TableColumnModel>(
                    SeriesColumn(context, "year"),
                    SeriesColumn(context, PlayerCareerEventEntity.StandardEvent.AD_HSBC_CHAMP.toString()),
                    SeriesColumn(context, PlayerCareerEventEntity.StandardEvent.HNA_OPEN_DE_FRANCE.toString()),
                    SeriesColumn(context, PlayerCareerEventEntity.StandardEvent.DDF_IRISH_OPEN.toString()),
                    SeriesColumn(context, PlayerCareerEventEntity.StandardEvent.ASI_SCOTTISH_OPEN.toString()),
                    SeriesColumn(context, PlayerCareerEventEntity.StandardEvent.BMW_PGA_CHAMP.toString()),
                    SeriesColumn(context, PlayerCareerEventEntity.StandardEvent.ITALIAN_OPEN.toString()),
                    SeriesColumn(context, PlayerCareerEventEntity.StandardEvent.TURKISH_OPEN.toString()),
                    SeriesColumn(context, PlayerCareerEventEntity.StandardEvent.NEDBANK.toString()),
                    SeriesColumn(context, PlayerCareerEventEntity.StandardEvent.DPWTC.toString())
            )

            // Any order other than ASCENDING, including a null sort, uses the descending
            // comparator, e.g. 2015, 2017, 2016 becomes 2017, 2016, 2015.
            val sortedYears = when (sort?.order) {
                TableSort.SortOrder.ASCENDING -> keyTournament.years.sortedWith(AscendingYearComparator())
                else -> keyTournament.years.sortedWith(DescendingYearComparator())
            }

            sortedYears.forEach {
                columns[0].addValue(it.year.toString())
                // A year with no position for an event gets the placeholder string instead of
                // nothing, so every column still receives exactly one value per year.
                columns[1].addValue(it.getPositionForStandard(PlayerCareerEventEntity.StandardEvent.AD_HSBC_CHAMP) ?: context.getString(R.string.empty_placeholder))
                columns[2].addValue(it.getPositionForStandard(PlayerCareerEventEntity.StandardEvent.HNA_OPEN_DE_FRANCE) ?: context.getString(R.string.empty_placeholder))
                columns[3].addValue(it.getPositionForStandard(PlayerCareerEventEntity.StandardEvent.DDF_IRISH_OPEN) ?: context.getString(R.string.empty_placeholder))
                columns[4].addValue(it.getPositionForStandard(PlayerCareerEventEntity.StandardEvent.ASI_SCOTTISH_OPEN) ?: context.getString(R.string.empty_placeholder))
                columns[5].addValue(it.getPositionForStandard(PlayerCareerEventEntity.StandardEvent.BMW_PGA_CHAMP) ?: context.getString(R.string.empty_placeholder))
                columns[6].addValue(it.getPositionForStandard(PlayerCareerEventEntity.StandardEvent.ITALIAN_OPEN) ?: context.getString(R.string.empty_placeholder))
                columns[7].addValue(it.getPositionForStandard(PlayerCareerEventEntity.StandardEvent.TURKISH_OPEN) ?: context.getString(R.string.empty_placeholder))
                columns[8].addValue(it.getPositionForStandard(PlayerCareerEventEntity.StandardEvent.NEDBANK) ?: context.getString(R.string.empty_placeholder))
                columns[9].addValue(it.getPositionForStandard(PlayerCareerEventEntity.StandardEvent.DPWTC) ?: context.getString(R.string.empty_placeholder))
            }
            return columns
        }

    inner class SeriesColumn(context: Context, id: String) : TableColumnModel(context, id, playerId, this@RolexSeriesTable) {

        /**
         * Only the events matched here get white; the remaining events and the year column take
         * the else branch, whiteTwo.
         */
        override val defaultBkgColor: Int
            get() = when (id) {
                PlayerCareerEventEntity.StandardEvent.AD_HSBC_CHAMP.toString(),
                PlayerCareerEventEntity.StandardEvent.DDF_IRISH_OPEN.toString(),
                PlayerCareerEventEntity.StandardEvent.BMW_PGA_CHAMP.toString(),
                PlayerCareerEventEntity.StandardEvent.DDF_IRISH_OPEN.toString(),
                PlayerCareerEventEntity.StandardEvent.TURKISH_OPEN.toString(),
                PlayerCareerEventEntity.StandardEvent.DPWTC.toString() -> R.color.white

                else -> R.color.whiteTwo
            }

        override val label: String
            get() {
                // The year column has its own label, and an unknown id falls back to the
                // placeholder string.
                val resourceId = when (id) {
                    "year" -> R.string.year
                    PlayerCareerEventEntity.StandardEvent.AD_HSBC_CHAMP.toString() -> R.string.ad_hsbc_champ
                    PlayerCareerEventEntity.StandardEvent.HNA_OPEN_DE_FRANCE.toString() -> R.string.hna_open_de_france
                    PlayerCareerEventEntity.StandardEvent.DDF_IRISH_OPEN.toString() -> R.string.ddf_irish_open
                    PlayerCareerEventEntity.StandardEvent.ASI_SCOTTISH_OPEN.toString() -> R.string.asi_scottish_open
                    PlayerCareerEventEntity.StandardEvent.BMW_PGA_CHAMP.toString() -> R.string.bmw_pga_champ
                    PlayerCareerEventEntity.StandardEvent.ITALIAN_OPEN.toString() -> R.string.italian_open
                    PlayerCareerEventEntity.StandardEvent.TURKISH_OPEN.toString() -> R.string.turkish_open
                    PlayerCareerEventEntity.StandardEvent.NEDBANK.toString() -> R.string.nedbank
                    PlayerCareerEventEntity.StandardEvent.DPWTC.toString() -> R.string.dpwtc
                    else -> R.string.empty_placeholder
                }

                return context.getString(resourceId)
            }

        /**
         * Every column reports the placeholder string as its value text, whatever its id.
         */
        override val valueText: String
            get() = context.getString(R.string.empty_placeholder)

        /**
         * Only the year column can be resized, and the same check decides selection below.
         */
        override val isResizable: Boolean
            get() = id == "year"

        override val isSelectable: Boolean
            get() = id == "year"

        /**
         * The camel colour and white text are fixed for every column and do not depend on id.
         */
        override val color: Int get() = R.color.camel

        override val textColor: Int get() = R.color.white

        override val hasSummary: Boolean
            get() = false

    }

    private class DescendingYearComparator : Comparator<PlayerCareerYear> {
        override fun compare(first: PlayerCareerYear, second: PlayerCareerYear): Int {
            // The arguments are swapped for descending order. Years that compare equal keep their
            // input order because sortedWith is stable.
            return compareValues(second.year, first.year)
        }
    }

    private class AscendingYearComparator : Comparator<PlayerCareerYear> {
        override fun compare(first: PlayerCareerYear, second: PlayerCareerYear): Int {
            // This is the natural order of year, oldest first.
            return compareValues(first.year, second.year)
        }
    }
}
