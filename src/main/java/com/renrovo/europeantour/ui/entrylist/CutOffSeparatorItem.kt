/*
 * Builds the separator row that splits groups of entry-list rows: createViewHolder makes a
 * CutOffSeparatorHolder for the inflated layout, and bindViewHolder pushes the label and a color
 * resource into it. The item sits under the BaseCategoryItem header passed to BaseItem. Equality
 * ignores the label, so FlexibleAdapter sees every separator as the same item.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Part of the entry list.
 * Shows a line with a label in text, separating groups of entry list items.
 */
class CutOffSeparatorItem(private val label: String,
                          private val backgroundColor: Int,
                          private val baseHeader: BaseCategoryItem) : BaseItem(baseHeader) {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: BaseItemHolder,
                                position: Int,
                                payloads: MutableList<Any>) {

        // Holders of any other type are skipped silently, and the row is left unbound.
        val cutOffHolder = holder as? CutOffSeparatorHolder ?: return
        cutOffHolder.bindLabel(label, backgroundColor)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): CutOffSeparatorHolder {
        return CutOffSeparatorHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_leaderboard_cut_off_separator
    }

    /**
     * Any two CutOffSeparatorItems are equal whatever their label, color or header.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is CutOffSeparatorItem -> true
            else -> false
        }
    }

    /**
     * A fixed value shared by all instances, which keeps it in line with equals treating them all
     * alike.
     */
    override fun hashCode(): Int {
        return -814763861
    }

    override fun toString(): String {
        return "CutOffSeparatorItem(baseHeader=$baseHeader)"
    }

    inner class CutOffSeparatorHolder(val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
            BaseItemHolder(view, adapter) {

        fun bindLabel(label: String, backgroundColor: Int) {
            view.apply {
                findViewById<TextView>(R.id.cut_off_label).text = label
                // backgroundColor is a color resource id, so it is resolved through the view's
                // context rather than used as a raw ARGB value.
                setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
            }
        }
    }
}
