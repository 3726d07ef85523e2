/*
 * Shows a semi-final card of a match-play bracket holding a single, possibly null, match, in a
 * normal or inverted layout picked by getLayoutRes. The adapter creates a
 * BracketSemiFinalsViewHolder, and bindViewHolder hands it the stored match and accent color.
 * Items are identified by slug.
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
import kotlinx.android.synthetic.main.view_matchplay_bracket_semi_finals_item.view.*

class SemiFinalItem(
    private val slug: String,
    private val match: MatchEntity?,
    @ColorRes private val colorRes: Int,
    private val inverted: Boolean = false
) : AbstractSearchItem() {
    // One holder binds both layouts, reading the same view ids from either.
    override fun getLayoutRes(): Int {
        return if (inverted) {
            R.layout.view_matchplay_bracket_semi_finals_inverted_item
        } else {
            R.layout.view_matchplay_bracket_semi_finals_item
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BracketSemiFinalsViewHolder {
        return BracketSemiFinalsViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseMainHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        if (holder is BracketSemiFinalsViewHolder) {
            holder.bindMatches(match, colorRes)
        }
    }

    // Only the slug counts, so the match, color and inverted flag do not affect equality or hash.
    override fun equals(other: Any?): Boolean {
        if (other is SemiFinalItem) {
            return slug == other.slug
        }
        return false
    }

    override fun hashCode(): Int {
        return slug.hashCode()
    }

    override fun toString(): String {
        return "BracketSemiFinalsItem(slug='$slug')"
    }

    inner class BracketSemiFinalsViewHolder(
        val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseMainHolder(view, adapter) {

        fun bindMatches(match: MatchEntity?, @ColorRes colorRes: Int) {
            with(view) {
                // The header view id is named for the quarter-final layout but receives the
                // semi-final text.
                bracket_quarter_finals_item_header_title.text = context.getString(R.string.semi_finals)
                // A null match is replaced by an empty MatchEntity so the row is still bound. The
                // white shades go in the order whiteTwo then whiteSeven.
                bracket_semi_finals_winner.bindMatch(match ?: MatchEntity(), R.color.whiteTwo, R.color.whiteSeven, colorRes)
            }
        }
    }
}
