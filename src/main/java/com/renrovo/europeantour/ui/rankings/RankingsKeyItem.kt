/*
 * Builds the colour key shown in the rankings list. When bound, the item fills a list with one
 * tinted swatch and one translated label for each season attribute of its tour, then sets the
 * sponsor-label title. bindViewHolder passes the tour id and vocabulary to the view holder. The
 * holder calls back into the item's createSeasonAttributes to get the ordered colour and label
 * pairs, then inflates one row per pair.
 */
package com.renrovo.europeantour.ui.rankings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.flexible.BaseItem.BaseItemHolder
import com.renrovo.europeantour.ui.utils.scoreLabelColorBasic
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * equals and hashCode use only tourId, so two keys for the same tour are the same item whatever
 * their vocabulary or header.
 */
class RankingsKeyItem(private val tourId: Int,
                      private val rankingsHeader: SortHeaderItem,
                      private val vocabulary: Map<String, String>): BaseItem(rankingsHeader) {

    /**
     * Only a RankingsKeyViewHolder is filled; any other holder type is left untouched.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseItemHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is RankingsKeyViewHolder) {
            holder.populateKey(tourId, vocabulary)
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = RankingsKeyViewHolder(view, adapter)


    override fun equals(other: Any?): Boolean {
        return if (other is RankingsKeyItem) {
           this.tourId == other.tourId

        } else false
    }

    /**
     * Returning tourId keeps hashCode consistent with equals, since both depend on tourId alone.
     */
    override fun hashCode(): Int {
        return this.tourId
    }


    override fun toString(): String {
        return "RankingsKeyItem( header=$rankingsHeader)"
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_rankings_key_item
    }

    /**
     * Returns colour and label pairs in display order for the given tour. The first value of each
     * pair is a colour resource id from scoreLabelColorBasic, and the second is the translated
     * text. For tourId 2 the result is three pairs: Blue, Red, then Green. Any other tour id
     * outside 1 to 3 gives an empty list, so the key shows no rows.
     */
    private fun createSeasonAttributes(context: Context, tourId: Int, vocabulary: Map<String, String>): List<Pair<Int,String>> {
        var keyItems = mutableListOf<Pair<Int,String>>()
        // 1: DP World Tour, 2: Legends Tour, 3: Challenge Tour
        when (tourId) {
            1 -> {
                // Each lookup uses !!, so a vocabulary lacking one of these keys throws
                // NullPointerException during binding.
                keyItems.add(Pair("Light Blue".scoreLabelColorBasic(), vocabulary["dpworld-tour-light-blue-season-attribute"]!!))
                keyItems.add(Pair("Orange".scoreLabelColorBasic(), vocabulary["dpworld-tour-orange-season-attribute"]!!))
                keyItems.add(Pair("Green".scoreLabelColorBasic(), vocabulary["dpworld-tour-green-season-attribute"]!!))
                keyItems.add(Pair("Red".scoreLabelColorBasic(), vocabulary["dpworld-tour-red-season-attribute"]!!))
                keyItems.add(Pair("Dark Blue".scoreLabelColorBasic(), vocabulary["dpworld-tour-dark-blue-season-attribute"]!!))
                keyItems.add(Pair("Purple".scoreLabelColorBasic(), vocabulary["dpworld-tour-purple-season-attribute"]!!))
            }
            2 -> {
                keyItems.add(Pair("Blue".scoreLabelColorBasic(), vocabulary["legends-tour-blue-season-attribute"]!!))
                keyItems.add(Pair("Red".scoreLabelColorBasic(), vocabulary["legends-tour-red-season-attribute"]!!))
                keyItems.add(Pair("Green".scoreLabelColorBasic(), vocabulary["legends-tour-green-season-attribute"]!!))
            }
            3 -> {
                keyItems.add(Pair("Blue".scoreLabelColorBasic(), vocabulary["challenge-tour-blue-season-attribute"]!!))
            }
        }
        return keyItems
    }

    inner class RankingsKeyViewHolder(private val holderView: View,
                                      adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseItemHolder(holderView, adapter) {

        fun getRootView() = holderView

        fun populateKey(tourId: Int, vocabulary: Map<String, String>) {
            val root = getRootView()
            val inflater: LayoutInflater = root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Clearing first is needed because view holders are recycled; without it each rebind
            // would append another full set of rows.
            root.findViewById<LinearLayout>(R.id.list_season_attributes).removeAllViews()
            createSeasonAttributes(root.context, tourId, vocabulary).forEach { keyItem ->
                val view = inflater.inflate(R.layout.view_rankings_season_attribute_item,root.findViewById<LinearLayout>(R.id.list_season_attributes),false)
                view.findViewById<AppCompatImageView>(R.id.season_attribute_color).apply {
                    // SRC_IN keeps the swatch's shape and replaces its colour with the pair's
                    // colour resource, resolved against the row's context.
                    setColorFilter(ContextCompat.getColor(root.context, keyItem.first), android.graphics.PorterDuff.Mode.SRC_IN)
                }

                view.findViewById<AppCompatTextView>(R.id.season_attribute_text).apply {
                    this.text = keyItem.second
                }

                root.findViewById<LinearLayout>(R.id.list_season_attributes).addView(view)
            }
            // This is set after the rows and does not depend on tourId, so the title appears even
            // when the tour has no attributes.
            root.findViewById<AppCompatTextView>(R.id.key_titleist_label).text = vocabulary["table-key-titleist"]
        }
    }
}
