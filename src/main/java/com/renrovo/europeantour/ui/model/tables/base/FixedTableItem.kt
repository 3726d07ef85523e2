/*
 * Renders one TableModel as a horizontal row of TableColumnView children inside
 * table_columns_container. bindTableModel builds the columns with a sort listener; a sort stores
 * the new TableSort on the model and rebuilds every column with that same listener.
 */
package com.renrovo.europeantour.ui.model.tables.base

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class FixedTableItem(private val tableModel: TableModel): AbstractSearchItem() {
    override fun getLayoutRes() = R.layout.view_table_fixed

    /**
     * Equality ignores tableModel: any two FixedTableItem instances are equal and share this
     * constant hash.
     */
    override fun hashCode() = -1249036684

    override fun equals(other: Any?): Boolean {
        return other is FixedTableItem
    }

    override fun toString(): String {
        return "Table"
    }

    /**
     * A holder of another type makes the safe cast yield null, and nothing is bound.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseMainHolder, position: Int, payloads: MutableList<Any>) {
        val holder = holder  as? FixedTableViewHolder
        holder?.bindTableModel(tableModel)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = FixedTableViewHolder(view, adapter)

    inner class FixedTableViewHolder(val rowView: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : AbstractSearchItem.BaseMainHolder(rowView, adapter) {



        // Selectable columns wrap their content; the rest get width 0 and weight 1, so they split
        // leftover width equally, e.g. 300px left for three such columns gives 100px each.
        private fun createColumnParams(isSelectable: Boolean): ViewGroup.LayoutParams {
            return if(isSelectable)
                LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
            else
                LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                )
        }

        private fun renderColumns(tableModel: TableModel, onSortListener: OnSortListener) {

            // Clearing first keeps a re-render after sorting from appending a second set of
            // columns.
            rowView.findViewById<LinearLayout>(R.id.table_columns_container).removeAllViews()
            tableModel.columns.forEach {
                TableColumnView(rowView.context).apply {
                    bindModel(it, tableModel, onSortListener)
                    layoutParams = createColumnParams(it.isSelectable)
                }.also {
                    rowView.findViewById<LinearLayout>(R.id.table_columns_container).addView(it)
                }
            }
        }

        fun bindTableModel(tableModel: TableModel) {
            renderColumns(tableModel, object : OnSortListener {
                override fun onSort(sort: TableSort) {
                    // The sort is stored before re-rendering so each new TableColumnView reads it
                    // in bindModel, and this listener is passed on so later clicks keep working.
                    tableModel.sort = sort
                    renderColumns(tableModel, this)
                }
            })

        }
    }
}
