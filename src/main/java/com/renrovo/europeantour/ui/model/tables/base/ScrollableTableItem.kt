/*
 * Shows a table as two side-by-side RecyclerViews, a sticky list built from stickyTableModel and a
 * scrolling one from tableModel, each holding one TableColumnAdapterItem per column. The holder
 * creates and attaches both adapters once, and each bind replaces their data, wires a shared sort
 * listener and drives the scroll indicator from the scrolling list's horizontal position.
 */
package com.renrovo.europeantour.ui.model.tables.base

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import com.renrovo.europeantour.ui.view.widget.HorizontalScrollBarIndicatorView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * stickyTableModel fills the fixed list and tableModel the scrolling one. indicatorColorRes sets the
 * indicator when the item is bound.
 */
class ScrollableTableItem(private val indicatorColorRes: Int, private val stickyTableModel: TableModel, private val tableModel: TableModel): AbstractSearchItem() {
    override fun getLayoutRes() = R.layout.view_table_scrollable

    /**
     * Uses the same constant hash as FixedTableItem; equality only checks the type, so all
     * ScrollableTableItem instances compare equal.
     */
    override fun hashCode() = -1249036684

    override fun equals(other: Any?): Boolean {
        return other is ScrollableTableItem
    }

    override fun toString(): String {
        return "Table"
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseMainHolder, position: Int, payloads: MutableList<Any>) {
        val holder = holder as? ScrollableTableViewHolder
        holder?.bind(stickyTableModel, tableModel, indicatorColorRes)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = ScrollableTableViewHolder(view, adapter)

    inner class ScrollableTableViewHolder(val rowView: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : AbstractSearchItem.BaseMainHolder(rowView, adapter) {

        // Both adapters live as long as the holder; binds swap their contents through
        // updateDataSet instead of creating new adapters.
        private val stickyAdapter = FlexibleAdapter<AbstractSearchItem>(emptyList())
        private val scrollableAdapter = FlexibleAdapter<AbstractSearchItem>(emptyList())

        // Attaching the adapters here means the RecyclerViews are wired before the first bind
        // fills them.
        init {
            rowView.run {
                stickyAdapter.setDisplayHeadersAtStartUp(true)
                findViewById<RecyclerView>(R.id.sticky_table_rv).adapter = stickyAdapter
                scrollableAdapter.setDisplayHeadersAtStartUp(true)
                findViewById<RecyclerView>(R.id.scrollable_table_rv).adapter = scrollableAdapter
            }
        }

        // fillStickyAdapter and fillScrollableAdapter map columns the same way and differ only in
        // the adapter they fill.
        private fun fillStickyAdapter(tableModel: TableModel, onSortListener: OnSortListener) {
            tableModel.columns.map { TableColumnAdapterItem(it, tableModel, onSortListener) }.also {
                stickyAdapter.updateDataSet(it)
            }
        }

        private fun fillScrollableAdapter(tableModel: TableModel, onSortListener: OnSortListener) {
            tableModel.columns.map { TableColumnAdapterItem(it, tableModel, onSortListener) }.also {
                scrollableAdapter.updateDataSet(it)
            }
        }

        fun bind(stickyTableModel: TableModel, tableModel: TableModel, indicatorColorRes: Int) {
            rowView.run {
                // Both adapters get this listener, so a sort from a sticky or a scrolling column
                // is stored on tableModel and refills only the scrolling adapter, leaving the
                // sticky columns as built.
                val onSortListener: OnSortListener = object : OnSortListener {
                    override fun onSort(sort: TableSort) {
                        tableModel.sort = sort
                        fillScrollableAdapter(tableModel, this)
                    }
                }
                fillStickyAdapter(stickyTableModel, onSortListener)
                fillScrollableAdapter(tableModel, onSortListener)
                findViewById<HorizontalScrollBarIndicatorView>(R.id.scroll_indicator).setIndicatorColor(indicatorColorRes)
                findViewById<RecyclerView>(R.id.scrollable_table_rv).addOnScrollListener(object: RecyclerView.OnScrollListener(){
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // The fraction is offset over the scrollable distance: range 1000, extent
                        // 400 and offset 300 give 300 / 600 = 0.5. When range equals extent the
                        // float division is 0 / 0 and yields NaN.
                        val scrollOffset = recyclerView.computeHorizontalScrollOffset().toFloat()
                        val currentExtent = recyclerView.computeHorizontalScrollExtent().toFloat()
                        val currentRange = recyclerView.computeHorizontalScrollRange().toFloat()
                        val percentage = scrollOffset / (currentRange - currentExtent)
                        Log.i("Table", "percentage = $percentage")
                        findViewById<HorizontalScrollBarIndicatorView>(R.id.scroll_indicator).setIndicatorPosition(percentage)
                    }
                })
            }
        }
    }
}
