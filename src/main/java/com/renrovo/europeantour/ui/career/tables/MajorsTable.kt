/*
 * Builds a five-column table of a player's finishing positions in the four majors, with one row
 * per career year. Each read of columns rebuilds every column from keyTournament.years in the
 * current sort order. It then adds one value per year to each column, so the rows stay aligned.
 * MajorsColumn takes its label, colour and flags from its id, and init starts the table sorted by
 * year, newest first.
 */
package com.renrovo.europeantour.ui.career.tables

import android.content.Context
import app.model.career.PlayerCareerEventEntity
import app.model.career.PlayerCareerKeyTournamentEntity
import app.model.career.PlayerCareerYear
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel
import com.renrovo.europeantour.ui.model.tables.base.TableModel
import com.renrovo.europeantour.ui.model.tables.base.TableSort
import kotlin.comparisons.compareValues

class MajorsTable(val context: Context, private val keyTournament: PlayerCareerKeyTournamentEntity, private val year: Int) : TableModel() {

    override val columns: List<TableColumnModel> get() {

        // The order of this list sets the indices used below: 0 is year, then Masters, US PGA, US
        // Open and Open, so moving a column means renumbering those indices.
        val allColumns = mutableListOf(
                MajorsColumn(context, "year"),
                MajorsColumn(context, PlayerCareerEventEntity.MajorChampionship.THE_MASTERS.toString()),
                MajorsColumn(context, PlayerCareerEventEntity.MajorChampionship.US_PGA_CHAMP.toString()),
                MajorsColumn(context, PlayerCareerEventEntity.MajorChampionship.US_OPEN.toString()),
                MajorsColumn(context, PlayerCareerEventEntity.MajorChampionship.OPEN_CHAMP.toString())
        )

        // Anything but ASCENDING, including a null sort, sorts newest year first.
        val years = if(sort?.order == TableSort.SortOrder.ASCENDING){
            keyTournament.years.sortedWith(MajorsAscendingComparator())
        }else{
            keyTournament.years.sortedWith(MajorsDescendingComparator())
        }
        years.forEach {
            // Every column gets exactly one value per year, and a missing major result becomes the
            // placeholder instead of being skipped, which keeps each row's cells aligned.
            allColumns[0].addValue(it.year.toString())
            allColumns[1].addValue(it.getPositionForMajor(PlayerCareerEventEntity.MajorChampionship.THE_MASTERS)?:context.getString(R.string.empty_placeholder))
            allColumns[2].addValue(it.getPositionForMajor(PlayerCareerEventEntity.MajorChampionship.US_PGA_CHAMP)?:context.getString(R.string.empty_placeholder))
            allColumns[3].addValue(it.getPositionForMajor(PlayerCareerEventEntity.MajorChampionship.US_OPEN)?:context.getString(R.string.empty_placeholder))
            allColumns[4].addValue(it.getPositionForMajor(PlayerCareerEventEntity.MajorChampionship.OPEN_CHAMP)?:context.getString(R.string.empty_placeholder))
        }

        return allColumns
    }

    /**
     * The id is either "year" or a MajorChampionship enum's toString(), and every getter branches
     * on that string; an unknown id gets the placeholder label.
     */
    inner class MajorsColumn(context: Context, id: String) : TableColumnModel(context, id, year, this@MajorsTable) {

        override val isSelectable: Boolean
            get() = id == "year"

        override val label: String get() {
            return context.getString(when(id) {
                "year" -> R.string.year
                PlayerCareerEventEntity.MajorChampionship.THE_MASTERS.toString() -> R.string.the_masters
                PlayerCareerEventEntity.MajorChampionship.US_PGA_CHAMP.toString() -> R.string.us_pga_champ
                PlayerCareerEventEntity.MajorChampionship.US_OPEN.toString() -> R.string.us_open
                PlayerCareerEventEntity.MajorChampionship.OPEN_CHAMP.toString() -> R.string.open_champ
                else -> R.string.empty_placeholder
            })
        }

        /**
         * No major column has a summary, since hasSummary is false, so this text is always the
         * placeholder.
         */
        override val valueText: String get() {
            return context.getString(R.string.empty_placeholder)
        }

        override val defaultBkgColor: Int get() {
            return if (id == PlayerCareerEventEntity.MajorChampionship.THE_MASTERS.toString() || id == PlayerCareerEventEntity.MajorChampionship.US_OPEN.toString()) {
                R.color.white
            } else R.color.whiteTwo
        }

        override val textColor: Int get() {
            return R.color.white
        }

        override val isResizable: Boolean
            get() = id == "year"

        override val hasSummary: Boolean
            get() = false
    }

    init {
        sort = TableSort("year", TableSort.SortOrder.DESCENDING)
    }

    class MajorsAscendingComparator<T>: Comparator<T> {
        /**
         * T is cast to PlayerCareerYear unchecked, so any other element type throws
         * ClassCastException.
         */
        override fun compare(a: T, b: T): Int = compareValues((a as PlayerCareerYear).year,(b as PlayerCareerYear).year)

    }

    class MajorsDescendingComparator<T>: Comparator<T> {
        /**
         * Swapping the arguments reverses the order: for years 10 and 12, compare(10, 12)
         * evaluates compareValues(12, 10), which is positive, so 12 sorts first.
         */
        override fun compare(a: T, b: T): Int = compareValues((b as PlayerCareerYear).year,(a as PlayerCareerYear).year)
    }
}
