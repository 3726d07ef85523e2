/*
 * Shows a round-of-sixteen card of a match-play bracket carrying four match rows, in a normal or
 * inverted layout chosen by getLayoutRes. The adapter builds a BracketRoundSixteenViewHolder in
 * createViewHolder, and bindViewHolder passes it the item's match list and accent color. The
 * item's identity is its slug.
 */
package com.renrovo.europeantour.ui.matchplay

import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.MatchEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_matchplay_bracket_round_sixteen_item.view.*

class Round16Item(
    private val slug: String,
    private val matches: List<MatchEntity>,
    @ColorRes private val colorRes: Int,
    private val inverted: Boolean = false
) : AbstractSearchItem() {
    // Both layouts are bound by the same holder through the same view ids.
    override fun getLayoutRes(): Int {
        return if (inverted) {
            R.layout.view_matchplay_bracket_round_sixteen_inverted_item
        } else {
            R.layout.view_matchplay_bracket_round_sixteen_item
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseMainHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        if (holder is BracketRoundSixteenViewHolder) {
            holder.bindMatches(matches, colorRes)
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BracketRoundSixteenViewHolder {
        return BracketRoundSixteenViewHolder(view, adapter)
    }

    // Items with equal slugs compare equal even if their matches, color or inverted flag differ.
    override fun equals(other: Any?): Boolean {
        if (other is Round16Item) {
            return slug == other.slug
        }
        return false
    }

    override fun hashCode(): Int {
        return slug.hashCode()
    }

    override fun toString(): String {
        return "BracketRoundSixteenItem(slug='$slug')"
    }

    inner class BracketRoundSixteenViewHolder(
        val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseMainHolder(view, adapter) {

        fun bindMatches(matches: List<MatchEntity>, @ColorRes colorRes: Int) {
            with(view) {
                // The header and first pair of rows reuse view ids named for the quarter-final
                // layout, and only the header text marks this card as round of sixteen.
                bracket_quarter_finals_item_header_title.text = context.getString(R.string.round_of_sixteen)
                // Entries map by index: 0 and 1 go to the first pair, and 2 and 3 go to the
                // second. With three matches, entry 3 is missing and the last row gets an empty
                // MatchEntity. Within each pair the white shades are swapped.
                bracket_quarter_finals_winner.bindMatch(matches.getOrNull(0) ?: MatchEntity(), R.color.whiteSeven, R.color.whiteTwo, colorRes)
                bracket_quarter_finals_loser.bindMatch(matches.getOrNull(1) ?: MatchEntity(), R.color.whiteTwo, R.color.whiteSeven, colorRes)
                bracket_round_sixteen_winner.bindMatch(matches.getOrNull(2) ?: MatchEntity(), R.color.whiteSeven, R.color.whiteTwo, colorRes)
                bracket_round_sixteen_loser.bindMatch(matches.getOrNull(3) ?: MatchEntity(), R.color.whiteTwo, R.color.whiteSeven, colorRes)
            }
        }
    }
}
