/*
 * Base for rows that belong to a section: the constructor's header goes to
 * AbstractSectionableItem, which links the row to that BaseCategoryItem, and BaseItemHolder is the
 * shared holder type subclasses build.
 */
package com.renrovo.europeantour.ui.flexible

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

abstract class BaseItem(baseHeader: BaseCategoryItem):
    AbstractSectionableItem<BaseItem.BaseItemHolder, BaseCategoryItem>(baseHeader) {

    abstract inner class BaseItemHolder(
        private val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter)
}
