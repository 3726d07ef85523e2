/*
 * Pairs a sort field with a direction for player profile lists; NONE marks that no field is
 * chosen.
 */
package com.renrovo.europeantour.ui.model

data class PlayerProfileSort(val field: SortField, val order: SortDirection) {

    enum class SortField {
        // results
        RESULTS_END_DATE,
        RESULTS_POSITION,
        RESULTS_POINTS,
        RESULTS_YEAR,
        // career records
        CAREER_RECORDS_SEASON,
        NONE
    }

    enum class SortDirection {
        ASCENDING,
        DESCENDING
    }
}
