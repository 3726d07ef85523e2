/*
 * Wraps one table column as a FlexibleAdapter item. createViewHolder builds a ViewHolder over the
 * view_table_column_adapter layout. bindViewHolder then passes the column, its table and the sort
 * listener to the TableColumnView in that layout. Equality and hashing use only the column id, so
 * the adapter treats two items for the same column as the same item even when their other data
 * differ.
 */
package com.renrovo.europeantour.ui.model.tables.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem.BaseMainHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_table_column_adapter.view.tableColumn

class TableColumnAdapterItem(
    private val model: TableColumnModel,
    private val tableModel: TableModel,
    private val onSortListener: OnSortListener
) : AbstractSearchItem() {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseMainHolder, position: Int, payloads: MutableList<Any>) {
        // A holder of any other type is left unbound, with no error.
        if (holder is ViewHolder) {
            holder.bind(model, tableModel, onSortListener)
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is TableColumnAdapterItem) this.model.id == other.model.id else false
    }

    override fun hashCode(): Int {
        return this.model.id.hashCode()
    }

    override fun toString(): String {
        return "TableColumnAdapterItem(id='" + this.model.id + "'"
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_table_column_adapter
    }

    inner class ViewHolder(val view: View,
                           adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseMainHolder(view, adapter) {

        /**
         * The cast throws ClassCastException if the layout's tableColumn view is not a
         * TableColumnView.
         */
        fun bind(model: TableColumnModel, tableModel: TableModel, onSortListener: OnSortListener) {
            (view.tableColumn as TableColumnView).bindModel(model, tableModel, onSortListener)
        }
    }
}
