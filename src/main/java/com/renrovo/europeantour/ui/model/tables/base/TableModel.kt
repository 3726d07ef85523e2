/*
 * A table is a list of column models plus the current sort, which stays null until one is set.
 */
package com.renrovo.europeantour.ui.model.tables.base

abstract class TableModel {
    abstract val columns: List<TableColumnModel>
    var sort: TableSort? = null
}
