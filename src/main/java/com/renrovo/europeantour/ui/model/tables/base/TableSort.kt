/*
 * Sort state pairs a field id with a direction. toggled returns a new instance and leaves this one
 * unchanged.
 */
package com.renrovo.europeantour.ui.model.tables.base

class TableSort(private val fieldId: String, val order: SortOrder) {

    // Same field, opposite order
    fun toggled() = TableSort(fieldId, if (order == SortOrder.ASCENDING) SortOrder.DESCENDING else SortOrder.ASCENDING)

    enum class SortOrder {
        ASCENDING,
        DESCENDING
    }

}
