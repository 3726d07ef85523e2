/*
 * Binds a list of labelled items into rows inflated from a configurable layout, and each row
 * passes its model to the click callback. One item, picked by label through setItemsWithSelection,
 * is drawn larger. selectedPosition works out that item's index again on every bind, so the
 * selection string and the list must match by label.
 */
package com.renrovo.europeantour.ui.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.SimpleItemModel
import com.renrovo.europeantour.ui.utils.throttleClicks

open class SimpleListAdapter2(
        private val itemLayout: Int = R.layout.view_simple_list_item,
        private val onSimpleItemClickListener: ((SimpleItemModel) -> Unit) = {}
) : RecyclerView.Adapter<SimpleListAdapter2.ItemViewHolder>() {

    private var items: List<SimpleItemModel> = arrayListOf()

    private var selectedItem:String=""

    // Returns the index of the first item whose label equals selectedItem, or of the last item
    // when none matches, so the list must not be empty. With labels A, B, C, selection B gives 1,
    // and an unknown or empty selection gives 2.
    val selectedPosition: Int
        get() {
            // default last element selected
            return items.indexOf(items.firstOrNull { it.label == selectedItem } ?: items.last())
        }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
        return ItemViewHolder(view)
    }

    fun setItems(value:List<SimpleItemModel>) {
        items = value
        notifyDataSetChanged()
    }
    fun setItemsWithSelection(data:List<SimpleItemModel>, itemSelected: String) {
        setItems(data)
        selectedItem = itemSelected;
    }

    override fun getItemCount() = items.size

    open inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun bind(model: SimpleItemModel,selected:Boolean) {
            val label: AppCompatTextView = itemView.findViewById(R.id.itemLabel)
            label.text = model.label
            itemView.throttleClicks { onSimpleItemClickListener.invoke(model) }


            // Both branches set a size because holders are recycled: without the else, a reused
            // row would keep 24sp.
            if(selected)label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
            else label.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f)
        }
    }

}
