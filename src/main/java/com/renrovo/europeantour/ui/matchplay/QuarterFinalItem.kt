/*
 * Shows a quarter-final card of a match-play bracket with two match rows, in a normal or mirrored
 * layout. The inverted flag picks the layout in getLayoutRes, and createViewHolder builds a
 * BracketQuarterFinalsViewHolder. bindViewHolder passes that holder the stored matches and accent
 * color. Equality is decided by slug only.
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
import kotlinx.android.synthetic.main.view_matchplay_bracket_quarter_finals_item.view.*

class QuarterFinalItem(
    private val slug: String,
    private val matches: List<MatchEntity>,
    @ColorRes private val colorRes: Int,
    private val inverted: Boolean = false
) : AbstractSearchItem() {
    // The holder reads the same view ids whichever layout is inflated, so the inverted layout has
    // to provide them too.
    override fun getLayoutRes(): Int {
        return if (inverted) {
            R.layout.view_matchplay_bracket_quarter_finals_inverted_item
        } else {
            R.layout.view_matchplay_bracket_quarter_finals_item
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseMainHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        if (holder is BracketQuarterFinalsViewHolder) {
            holder.bindMatches(matches, colorRes)
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BracketQuarterFinalsViewHolder {
        return BracketQuarterFinalsViewHolder(view, adapter)
    }

    // Slug alone decides equality and hash, so matches, color and the inverted flag are ignored
    // when comparing.
    override fun equals(other: Any?): Boolean {
        if (other is QuarterFinalItem) {
            return slug == other.slug
        }
        return false
    }

    override fun hashCode(): Int {
        return slug.hashCode()
    }

    override fun toString(): String {
        return "BracketQuarterFinalsItem(slug='$slug')"
    }

    inner class BracketQuarterFinalsViewHolder(
        val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseMainHolder(view, adapter) {

        fun bindMatches(matches: List<MatchEntity>, @ColorRes colorRes: Int) {
            with(view) {
                bracket_quarter_finals_item_header_title.text = context.getString(R.string.quarter_finals)
                // Entries 0 and 1 fill the two rows, and a shorter list gets an empty MatchEntity
                // in place of each missing one. The two white shades swap between the rows.
                bracket_quarter_finals_winner.bindMatch(matches.getOrNull(0) ?: MatchEntity(), R.color.whiteSeven, R.color.whiteTwo, colorRes)
                bracket_quarter_finals_loser.bindMatch(
                    matches.getOrNull(1) ?: MatchEntity(),
                    R.color.whiteTwo,
                    R.color.whiteSeven,
                    colorRes)
            }
        }
    }
}
