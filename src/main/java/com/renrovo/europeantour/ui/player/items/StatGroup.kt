/*
 * Builds the header row of a player's statistics list for a FlexibleAdapter, and StatItem rows
 * name it as their header. createViewHolder always returns a StatsHeaderViewHolder. bindViewHolder
 * then resets the four column titles to the regular typeface, tints the row with the header color
 * looked up for tourId, and writes the season text. Equality and hashing use only id.
 */
package com.renrovo.europeantour.ui.player.items

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.utils.TourUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_player_profile_stats_header.view.*

class StatGroup
(private val id: String,
 private val tourId: Int,
 private val season: String) : BaseCategoryItem() {

    // Typeface.create looks a font up by family name and style. Both typefaces are built once per
    // item instance, when it is constructed, not on each bind.
    private val typefaceBold = Typeface.create("brownpro_bold", Typeface.BOLD)
    private val typefaceRegular = Typeface.create("brownpro_regular", Typeface.NORMAL)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseCategoryHolder, position: Int, payloads: List<Any>) {
        // Any holder other than a StatsHeaderViewHolder falls through the when, so binding does
        // nothing for it.
        when (holder) {
            is StatGroup.StatsHeaderViewHolder -> {
                holder.applyTypeface()
                // headerColor is passed to ContextCompat.getColor, so it must be a color resource
                // id. The lookup for tourId is repeated on every bind.
                holder.getView().setBackgroundColor(ContextCompat.getColor(holder.getView().context,TourUtils.getTourProperties2(tourId).headerColor))
                holder.bindSeason(season)
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseCategoryHolder {
        return StatsHeaderViewHolder(view, adapter)
    }

    // Two groups with the same id are equal even if tourId or season differ, and hashCode relies
    // on that same id.
    override fun equals(other: Any?): Boolean {
        if (other is StatGroup) {
            return id == other.id
        }
        return false
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "StatsHeader(slug='$id')"

    override fun getLayoutRes(): Int = R.layout.view_player_profile_stats_header

    // Keeps the inflated view, since a sticky header's itemView is a wrapping layout
    inner class StatsHeaderViewHolder(private val rootView: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseCategoryHolder(rootView, adapter, true)
    {
        override fun getView() = rootView

        /**
         * Every bind sets all four titles back to regular, so a recycled holder never keeps a
         * typeface from an earlier row.
         */
        fun applyTypeface() = with(getView()) {
            tv_header_season.typeface = typefaceRegular
            tv_header_Rank.typeface = typefaceRegular
            tv_header_Stat.typeface = typefaceRegular
            tv_header_Tour_avg.typeface = typefaceRegular

        }

        fun bindSeason(season: String) = with(getView()) {
            tv_header_season.text = season
        }

    }
}
