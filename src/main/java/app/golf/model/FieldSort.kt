/*
 * Pairs a sort field with an order, ascending unless one is given. defaultSort builds a HOLE sort
 * in ascending order.
 */
package app.golf.model

class FieldSort(val field: SortField, val order: SortOrder = SortOrder.ASCENDING) {
    companion object {
        fun defaultSort() = FieldSort(SortField.HOLE)
    }
    /**
     * Worked out on every read: ASCENDING gives DESCENDING, and DESCENDING gives ASCENDING. order
     * itself is never changed.
     */
    val reversedOrder: SortOrder
        get() = if (order == SortOrder.ASCENDING) SortOrder.DESCENDING else SortOrder.ASCENDING

    enum class SortField {
        HOLE, RANK, PAR, AVERAGE, EAGLE, BIRDIE, PAR_COUNT, BOGEY, DOUBLE_BOGEY, NONE
    }
    enum class SortOrder { ASCENDING, DESCENDING }
}
