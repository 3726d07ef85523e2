/*
 * Pairs a column key with a sort direction. The direction is ascending unless the caller gives
 * one.
 */
package app.golf.model

class ColumnSort(val field: ColumnKey, val order: SortDirection = SortDirection.ASCENDING) {


    /**
     * Each key is a plain constant with no attached value, so only the identity of the constant
     * matters.
     */
    enum class ColumnKey {
        STATIC_NAME,
        STROKEPLAY_POSITION,
        STROKEPLAY_TODAY,
        STROKEPLAY_SCORE,
        RESULTS_POSITION,
        RESULTS_SCORE,
        RESULTS_POINTS,
        ENTRY_LIST_RANK,
        TEE_TIMES_TIME,
        TEE_TIMES_TEE,
        NONE
    }

    enum class SortDirection { ASCENDING, DESCENDING }
}
