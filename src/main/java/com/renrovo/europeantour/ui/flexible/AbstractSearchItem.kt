/*
 * Base for standalone adapter items not attached to a section header; BaseMainHolder adds nothing
 * to FlexibleViewHolder and is the common holder type that bindViewHolder receives, as in
 * PagingParams.
 */
package com.renrovo.europeantour.ui.flexible

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

abstract class AbstractSearchItem: AbstractFlexibleItem<AbstractSearchItem.BaseMainHolder>() {

    abstract inner class BaseMainHolder(
        private val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter)

}
