/*
 * Base for section header items; BaseCategoryHolder makes headers sticky in FlexibleAdapter by
 * default and keeps its root view, exposed through an open getView that subclasses such as
 * ResultsHeaderViewHolder override.
 */
package com.renrovo.europeantour.ui.flexible

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

abstract class BaseCategoryItem : AbstractHeaderItem<BaseCategoryItem.BaseCategoryHolder>() {

    abstract inner class BaseCategoryHolder(
        private val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        stickyHeader: Boolean = true
    ) : FlexibleViewHolder(view, adapter, stickyHeader) {
        open fun getView() = view
    }
}
