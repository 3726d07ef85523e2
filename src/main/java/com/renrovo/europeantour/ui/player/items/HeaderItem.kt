/*
 * Shows a single text title row in a FlexibleAdapter list. The item holds a label and a gravity,
 * which defaults to Gravity.CENTER. createViewHolder builds the inner ViewHolder from the
 * view_player_simple_title_item layout, and bindViewHolder passes both values to ViewHolder.bind,
 * which writes them into the title_text view.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class HeaderItem(private val label: String,
                 private val gravity: Int = Gravity.CENTER) : AbstractSearchItem() {

    override fun getLayoutRes(): Int = R.layout.view_player_simple_title_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * The cast is unchecked, so a holder of any other type throws ClassCastException rather than
     * being skipped.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: AbstractSearchItem.BaseMainHolder, position: Int, payloads: MutableList<Any>) {
        (holder as ViewHolder).bind(label, gravity)
    }

    /**
     * Every HeaderItem equals every other, whatever its label or gravity, and the hash is a fixed
     * constant to match.
     */
    override fun equals(other: Any?): Boolean = other is HeaderItem

    override fun hashCode(): Int = -1614673224

    override fun toString(): String = "PlayerSimpleTitleItem"

    inner class ViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseMainHolder(view, adapter) {

        fun getView(): View = view

        fun bind(label: String, gravity: Int) {
            getView().findViewById<AppCompatTextView>(R.id.title_text).text = label
            getView().findViewById<AppCompatTextView>(R.id.title_text).gravity = gravity
        }
    }
}
