/*
 * Callback through which a column hands a toggled TableSort back to its table item.
 */
package com.renrovo.europeantour.ui.model.tables.base

interface OnSortListener {
    fun onSort(sort: TableSort)
}
