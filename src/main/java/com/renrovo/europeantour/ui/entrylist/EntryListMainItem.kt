/*
 * Builds the single top header of the entry list. On bind it fills the tournament header, the
 * expansion view and the current-round view from the EntryListModel. It sets the header's height
 * to 0 while expanded is true, and otherwise to wrap content. It also inserts either a
 * RoundHeaderView or a BannerRolexClockView at index 1 of llPreviewRankings, replacing the one
 * added by an earlier bind. Every EntryListMainItem is equal to every other and shares one
 * constant hash, so the adapter treats any two as the same item.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.RoundStatus
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.view.widget.BannerRolexClockView
import com.renrovo.europeantour.ui.view.widget.RoundHeaderView
import com.renrovo.europeantour.ui.viewmodel.EntryListViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_entry_list_main_header.view.*
import java.util.concurrent.atomic.AtomicBoolean

class EntryListMainItem(
    private val model: EntryListViewModel.EntryListModel,
    private val expandListener: ((Boolean) -> Unit)
) : AbstractSearchItem() {

    /**
     * The setter is private, but the AtomicBoolean's value can still be changed through set().
     * bindViewHolder reads the value on every bind.
     */
    var expanded: AtomicBoolean = AtomicBoolean(false)
        private set


    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseMainHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder is EntryListMainHolder) {
            holder.getItemView().apply {
                val color = if (model.staticData.isRolex()) {
                    R.color.rolexColorPrimary
                } else {
                    getTourProperties(model.user.tourSelected).colorRes
                }
                tournamentHeaderView.bindEventData(model.staticData, model.eventSlugs)


                // expandListener is handed to the expansion view, which decides when to call it
                // with a Boolean.
                entryListExpansionView.bind(model.staticData, expandListener)
                // The round status is built from currentRound alone, together with the entry
                // list's lastUpdated time.
                current_round.setRound(model.user.tourSelected, RoundStatus(roundNo = model.staticData.currentRound), model.entryList.lastUpdated, true)
                // Height 0 hides the header while the flag is set
                layoutParams?.let {
                    // Assigning layoutParams back to the view applies the new height.
                    it.height = if (expanded.get()) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = it
                }

                // Replace the banner previously added at index 1
                if (this.llPreviewRankings.childCount > 3)
                    this.llPreviewRankings.removeViewAt(1)

                // The override state picks the clock view: RoundHeaderView bound to the event when
                // useNonBrandedClock is true, otherwise BannerRolexClockView.
                if (model.overrideState.useNonBrandedClock) {
                    this.llPreviewRankings.addView(RoundHeaderView(context).apply { bind(model.staticData) }, 1)
                } else
                    this.llPreviewRankings.addView(BannerRolexClockView(this.context, event = model.staticData), 1)


            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_entry_list_main_header
    }

    /**
     * Any two instances are equal whatever their model, and the constant hashCode keeps that
     * consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is EntryListMainItem) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return -59537252
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): EntryListMainHolder {
        return EntryListMainHolder(view, adapter)
    }


    override fun toString(): String {
        return "EntryListMainItem"
    }

    /**
     * The holder only exposes itemView so that bindViewHolder can reach the header's child views.
     */
    inner class EntryListMainHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseMainHolder(view, adapter) {
        fun getItemView(): View {
            return itemView
        }
    }
}
