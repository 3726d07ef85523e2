/*
 * Builds a stage header row for the matchplay list as a BaseCategoryItem, which the match and
 * player items take as their header. Its holder shows the title text and fills a colour view with
 * the colour resource.
 */
package com.renrovo.europeantour.ui.matchplay

import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_matchplay_match_header.view.*

class StageHeaderItem(
    private val id: String,
    private val title: String,
    @ColorRes private val colorRes: Int
) : BaseCategoryItem() {

    // Binds only a MatchplayHeaderViewHolder; the safe cast skips other holder types and a null
    // holder.
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseCategoryItem.BaseCategoryHolder?, position: Int, payloads: MutableList<Any>?) {
        (holder as? MatchplayHeaderViewHolder)?.bindHeader(title, colorRes)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseCategoryItem.BaseCategoryHolder = MatchplayHeaderViewHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.view_matchplay_match_header

    // Headers compare and hash by id alone, so a new title under the same id is the same header to
    // the adapter.
    override fun equals(other: Any?): Boolean {
        return if (other is StageHeaderItem) {
            id == other.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "MatchplayMatchHeader(slug='$id)"
    }

    inner class MatchplayHeaderViewHolder constructor(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : BaseCategoryItem.BaseCategoryHolder(view, adapter, false) {

        private val rowView: View = view

        /**
         * Overrides getView to return the view passed to the constructor, which is the view
         * bindHeader fills.
         */
        override fun getView(): View = rowView

        fun bindHeader(title : String, @ColorRes colorRes : Int) {
            this.getView().apply {
                matchplay_header_text.text = title
                matchplay_header_color_view.setBackgroundResource(colorRes)
            }
        }
    }

}
