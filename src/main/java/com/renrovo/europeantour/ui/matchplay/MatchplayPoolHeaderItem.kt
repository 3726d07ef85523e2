/*
 * A section header item for a matchplay pool. It binds a title and a coloured strip taken from a
 * colour resource. Identity is the slug alone, so equals and hashCode agree and the title and
 * colour play no part in matching items.
 */
package com.renrovo.europeantour.ui.matchplay

import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class MatchplayPoolHeaderItem(private val slug: String, private val title: String, @ColorRes private val colorRes: Int) : BaseCategoryItem() {

    override fun getLayoutRes(): Int = R.layout.view_matchplay_pool_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): MatchplayPoolHeaderViewHolder = MatchplayPoolHeaderViewHolder(view, adapter)

    /**
     * Safe cast; any other holder type is skipped without binding.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseCategoryHolder?, position: Int, payloads: MutableList<Any>?) {
        (holder as? MatchplayPoolHeaderViewHolder)?.bindHeader(title, colorRes)
    }

    override fun equals(other: Any?): Boolean =
            if (other is MatchplayPoolHeaderItem) {
                slug == other.slug
            } else {
                false
            }

    override fun hashCode(): Int = slug.hashCode()

    override fun toString(): String = "MatchplayPoolHeader(slug='$slug)"


    /**
     * getView is overridden to return itemView, and bindHeader reads its child views through it.
     */
    inner class MatchplayPoolHeaderViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseCategoryHolder(view, adapter, false) {

        override fun getView(): View = itemView

        fun bindHeader(title: String, @ColorRes colorRes: Int) {
            val view = getView()
            view.findViewById<AppCompatTextView>(R.id.tv_pool_header_title).text = title
            // setBackgroundResource expects a resource id, so colorRes must be a colour resource
            // id (as the @ColorRes annotation states), not an ARGB value.
            view.findViewById<View>(R.id.view_pool_header_color).setBackgroundResource(colorRes)
        }
    }
}
