/*
 * An empty spacer row with no data and no binding; its appearance comes entirely from
 * view_space_adapter_item. Every instance equals every other and all share one fixed hash, so the
 * adapter sees all spacers as one identity.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class CareerRecordsSpaceItem : AbstractSearchItem() {

    override fun getLayoutRes(): Int = R.layout.view_space_adapter_item
    override fun createViewHolder(view:View, adapter:FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseMainHolder = CareerRecordsSpaceViewHolder(view, adapter)

    /**
     * There is nothing to bind, because the row carries no data.
     */
    override fun bindViewHolder(adapter:FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder:BaseMainHolder?, position:Int, payloads:MutableList<Any>?) {

    }

    /**
     * A constant is consistent with equals, which returns true for any two instances.
     */
    override fun hashCode(): Int {
        return 1387112676
    }

    override fun toString(): String {
        return "CareerRecordsStandardSpaceItem"
    }

    override fun equals(other:Any?): Boolean {
        return if (other is CareerRecordsSpaceItem) {
            true
        } else {
            false
        }
    }

    /**
     * The holder adds nothing to BaseMainHolder; it exists so createViewHolder has a concrete type
     * to return.
     */
    inner class CareerRecordsSpaceViewHolder(view:View, adapter:FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseMainHolder(view, adapter)
}
