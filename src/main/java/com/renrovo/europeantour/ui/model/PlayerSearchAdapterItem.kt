/*
 * Supplies a search-bar row for a FlexibleAdapter list: the item carries an icon colour and two
 * callbacks, and its inner holder wires them onto the SearchView in the inflated layout. A bind
 * with no payloads sets everything and reveals the search view after a short delay. A bind with
 * payloads only applies an Int payload as a new icon colour or a Float payload as a new row height
 * in dp. Every instance counts as equal to every other, so the adapter treats any two of them as
 * the same row.
 */
package com.renrovo.europeantour.ui.model

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.convertDptoPx
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import com.renrovo.europeantour.ui.view.widget.SearchView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class PlayerSearchAdapterItem(
    private val iconColor: Int,
    private val onInputListener: (String) -> Unit,
    private val onSearchClickListener: () -> Unit) : AbstractSearchItem() {

    /**
     * Only acts on PlayerSearchViewHolder holders; payload types other than Int and Float are
     * ignored, and a list holding both kinds applies each in order.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseMainHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is PlayerSearchViewHolder) {
            if (payloads.isEmpty()) {
                holder.bindSearch(iconColor, onInputListener, onSearchClickListener)
            } else {
                payloads.forEach {
                    if(it is Int) {
                        holder.setIconColor(it)
                    }
                    if(it is Float) {
                        holder.setItemHeight(it)
                    }
                }
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseMainHolder = PlayerSearchViewHolder(view, adapter)

    override fun getLayoutRes() = R.layout.view_search_adapter_item

    /**
     * Equality ignores the colour and callbacks, and the fixed hash below stays consistent with
     * that, so any two instances match.
     */
    override fun equals(other: Any?) = when (other) {
        is PlayerSearchAdapterItem -> true
        else -> false
    }

    override fun hashCode() = -2009893063

    override fun toString() = "PlayerSearchAdapterItem"

    inner class PlayerSearchViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : BaseMainHolder(view, adapter) {

        fun getView() = itemView as View

        private fun showView(v: View) {
            v.visibility = View.VISIBLE
        }

        /**
         * Returns the result of postDelayed, which is null only when the search_view lookup fails;
         * the posted runnable looks the view up again when it runs.
         */
        fun bindSearch(
            iconColor: Int,
            onInputListener: (String) -> Unit,
            onSearchClickListener: () -> Unit) : Boolean? {

            val v = getView()
            // The search view starts invisible, and is set visible again 50 ms later
            // through a posted runnable.
            v.findViewById<SearchView>(R.id.search_view).visibility = View.INVISIBLE
            v.findViewById<SearchView>(R.id.search_view).setIconColor(iconColor)
            v.findViewById<SearchView>(R.id.search_view).onInputListener = onInputListener
            v.findViewById<SearchView>(R.id.search_view).onSearchClicked = onSearchClickListener

            return v.findViewById<ViewGroup>(R.id.search_view)?.postDelayed({
                showView(v.findViewById<SearchView>(R.id.search_view))
            }, 50)
        }

        /**
         * Converts the dp value to pixels through convertDptoPx, truncates it with toInt and
         * writes it straight into the row's existing layout params.
         */
        fun setItemHeight(height: Float) {
            val v = getView()
            v.layoutParams.height = v.context.convertDptoPx(height).toInt()
        }

        fun setIconColor(iconColor: Int) {
            val v = getView()
            v.findViewById<SearchView>(R.id.search_view).setIconColor(iconColor)
        }

    }

}
