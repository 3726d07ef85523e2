/*
 * Builds one RecyclerView row in a FlexibleAdapter list that shows a head-to-head match between
 * two players, grouped under a BaseCategoryItem header. The adapter calls createViewHolder to make
 * a MatchplayMatchViewHolder, then bindViewHolder passes the item's MatchEntity, colour resource,
 * pool collapse map and listener to bindMatch. bindMatch sets the row height from the collapse map
 * and highlights the leading side. It then fills the names and a progress cell chosen by match
 * status, looks one adapter position ahead to decide the spacer, and wires row clicks to report
 * the match id.
 */
package com.renrovo.europeantour.ui.matchplay

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.convertDptoPx
import app.golf.model.MatchEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.utils.setFullName
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.view_matchplay_match_item.view.*

class MatchplayMatchItem(
    private val id: String,
    private val match: MatchEntity,
    @ColorRes private val colorRes: Int,
    private val collapsedStates: Map<Int, Boolean>? = null,
    private val listener: MatchplayMatchListener,
    private val matchplayHeader: BaseCategoryItem
) : BaseItem(matchplayHeader) {

    // Receives the match id (model.id) when a bound row is clicked.
    interface MatchplayMatchListener {
        fun onSlugClick(slug : String)
    }

    // Only a MatchplayMatchViewHolder is bound, and the safe cast silently skips any other holder
    // type.
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseItem.BaseItemHolder, position: Int, payloads: MutableList<Any>?) {
        (holder as? MatchplayMatchViewHolder)?.bindMatch(match, colorRes, collapsedStates, listener)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseItem.BaseItemHolder = MatchplayMatchViewHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.view_matchplay_match_item

    // Equality and hashCode use only id, so the adapter treats two items with the same id as the
    // same row even when their MatchEntity differs.
    override fun equals(other: Any?): Boolean {
        return if (other is MatchplayMatchItem) {
            id == other.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "MatchplayMatchItem(slug='$id', header=$matchplayHeader)"
    }

    inner class MatchplayMatchViewHolder constructor(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : BaseItem.BaseItemHolder(view, adapter) {

        private val rowView: View = view

        fun getView(): View = rowView

        /**
         * Every view state is set on each call, including the reset of the winning-number and info
         * views, because holders are reused across rows and would otherwise keep values from a
         * previous match. The return value is the Disposable from the row's throttleClicks
         * registration.
         */
        fun bindMatch(model: MatchEntity, @ColorRes colorRes: Int, collapsedStates: Map<Int, Boolean>?, listener: MatchplayMatchListener):Disposable {
            val view = getView()
            return view.run {
                // A pool marked false in collapsedStates hides its rows by giving them no height
                if(collapsedStates != null && collapsedStates[model.poolId] == false){
                    // Both branches assign the height so that a recycled row that was collapsed
                    // gets its 60dp back. A height of 0 keeps the row in the adapter while it
                    // takes no space.
                    layoutParams.height = 0
                } else {
                    layoutParams.height =  context.convertDptoPx(60F).toInt()
                }
                // leader picks the highlighted side. With 1, the left row gets the colorRes
                // background, white name text and a visible tick, while the right row is white
                // with navy text. 2 mirrors this, and any other value leaves both sides white with
                // navy text and no tick.
                when (model.leader) {
                    1 -> {
                        row_player_left.setBackgroundResource(colorRes)
                        player_start.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                        row_player_left_tick.visibility = View.VISIBLE
                        row_player_right.setBackgroundResource(R.color.white)
                        player_end.setTextColor(ContextCompat.getColor(view.context, R.color.darkNavyBlue))
                        row_player_right_tick.visibility = View.GONE
                    }
                    2 -> {
                        row_player_left.setBackgroundResource(R.color.white)
                        player_start.setTextColor(ContextCompat.getColor(view.context, R.color.darkNavyBlue))
                        row_player_left_tick.visibility = View.GONE
                        row_player_right.setBackgroundResource(colorRes)
                        player_end.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                        row_player_right_tick.visibility = View.VISIBLE
                    }
                    else -> {
                        row_player_left.setBackgroundResource(R.color.white)
                        player_start.setTextColor(ContextCompat.getColor(view.context, R.color.darkNavyBlue))
                        row_player_left_tick.visibility = View.GONE
                        row_player_right.setBackgroundResource(R.color.white)
                        player_end.setTextColor(ContextCompat.getColor(view.context, R.color.darkNavyBlue))
                        row_player_right_tick.visibility = View.GONE
                    }
                }
                // Ticks are tinted on every bind, visible or not, so a later change of leader
                // shows them in the current colour.
                row_player_left_tick.setColorFilter(ContextCompat.getColor(view.context, colorRes))
                row_player_right_tick.setColorFilter(ContextCompat.getColor(view.context, colorRes))

                player_start.setFullName(model.one.lastName, model.one.firstName ,0F, true, true)
                row_player_left_winning_number.apply {
                    visibility = View.GONE
                }
                row_player_left_winning_info.apply {
                    text = ""
                    visibility = View.GONE
                }
                player_end.setFullName(model.two.lastName, model.two.firstName ,0F, true, true)
                row_player_right_winning_number.apply {
                    visibility = View.GONE
                }
                row_player_right_winning_info.apply {
                    text = ""
                    visibility = View.GONE
                }

                // The status checks run in order and the first true flag wins: scheduled shows the
                // tee time, in progress the two-line spannable, finished the match state, and
                // anything else empty text.
                if (model.isScheduled) {
                    row_progress.setBackgroundResource(R.color.whiteTwo)
                    row_progress.setTextColor(ContextCompat.getColor(view.context, R.color.darkNavyBlue))
                    row_progress_icon.visibility = View.GONE
                    // TextView.setTextSize treats 12F as scaled pixels. The in-progress branch
                    // sets no text size and sizes its text through spans instead.
                    row_progress.textSize = 12F
                    row_progress.text = model.teeTime
                } else if (model.isInProgress) {
                    row_progress.setBackgroundResource(R.color.charcoalGrey)
                    row_progress.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                    row_progress_icon.visibility = View.VISIBLE

                    // Bold match state at 14dp, then "AFTER <hole>" at 8dp on the next line
                    val builder = SpannableStringBuilder()
                    val start = builder.length
                    // AbsoluteSizeSpan(int) takes pixels, so the dp sizes are converted first.
                    val stateSize = context.convertDptoPx(14F).toInt()
                    val stateStart = builder.length
                    builder.append(model.matchState)
                    builder.setSpan(AbsoluteSizeSpan(stateSize), stateStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // start equals stateStart (both 0), so the bold span covers only the match
                    // state. For matchState "2 UP" and holeNo 14 the text is "2 UP\nAFTER 14",
                    // with characters 0 to 4 bold at 14dp and the second line at 8dp.
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append("\n")
                    val holeSize = context.convertDptoPx(8F).toInt()
                    val holeStart = builder.length
                    builder.append("AFTER ${model.holeNo}")
                    builder.setSpan(AbsoluteSizeSpan(holeSize), holeStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    row_progress.setText(builder, TextView.BufferType.SPANNABLE)

                } else if (model.isFinished) {
                    row_progress.setBackgroundResource(R.color.whiteTwo)
                    row_progress.setTextColor(ContextCompat.getColor(view.context, R.color.darkNavyBlue))
                    row_progress_icon.visibility = View.GONE
                    row_progress.textSize = 12F
                    row_progress.text = model.matchState
                } else {
                    row_progress.setBackgroundResource(R.color.whiteTwo)
                    row_progress.setTextColor(ContextCompat.getColor(view.context, R.color.darkNavyBlue))
                    row_progress_icon.visibility = View.GONE
                    row_progress.textSize = 12F
                    row_progress.text = ""
                }

                // Looks at the next adapter position. If that row is a DayGroupItem, the spacer
                // becomes INVISIBLE, keeping its space but drawing nothing; a null or any other
                // item leaves it visible.
                val nextItem = mAdapter.getItem(adapterPosition.plus(1))
                header_space_view.visibility = if (nextItem is DayGroupItem) View.INVISIBLE else View.VISIBLE
                // Clicks on the whole row report model.id, and the Disposable from this call is
                // what bindMatch returns.
                throttleClicks {
                    listener.onSlugClick(model.id)
                }
            }
        }
    }

}
