/*
 * Shows the finals card of a match-play bracket as one list row. The adapter calls
 * createViewHolder to build a BracketFinalsViewHolder, and bindViewHolder then hands that holder
 * the match list and accent color stored in the item. The holder fills a fixed header and two
 * match rows from the first two list entries. The item's only state is its constructor arguments,
 * and its slug decides identity.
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
import kotlinx.android.synthetic.main.view_matchplay_bracket_finals_item.view.*

class BracketFinalsItem(
    private val slug: String,
    private val matches: List<MatchEntity>,
    @ColorRes private val colorRes: Int
) : AbstractSearchItem() {
    override fun getLayoutRes() = R.layout.view_matchplay_bracket_finals_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BracketFinalsViewHolder {
        return BracketFinalsViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseMainHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        if (holder is BracketFinalsViewHolder) {
            holder.bindMatches(matches, colorRes)
        }
    }

    // Identity rests on slug alone, so two items with the same slug but different matches or color
    // compare equal. hashCode uses the same field to keep the equals/hashCode contract.
    override fun equals(other: Any?): Boolean {
        if (other is BracketFinalsItem) {
            return slug == other.slug
        }
        return false
    }

    override fun hashCode(): Int {
        return slug.hashCode()
    }

    override fun toString(): String {
        return "BracketFinalsItem(slug='$slug')"
    }

    inner class BracketFinalsViewHolder(
        val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseMainHolder(view, adapter) {

        fun bindMatches(matches: List<MatchEntity>, @ColorRes colorRes: Int) {
            with(view) {
                bracket_finals_item_header_title.text = context.getString(R.string.finals)
                bracket_finals_item_header_subtitle.text = context.getString(R.string.third_place)
                // A missing entry falls back to a new empty MatchEntity, so a list of one match
                // still binds both rows. The two white shades are passed in swapped order between
                // this row and the next.
                bracket_finals_item_winner.bindMatch(matches.getOrNull(0) ?: MatchEntity(), R.color.whiteSeven, R.color.whiteTwo, colorRes)
                bracket_finals_item_loser.bindMatch(matches.getOrNull(1) ?: MatchEntity(), R.color.whiteTwo, R.color.whiteSeven, colorRes)
            }
        }
    }
}
