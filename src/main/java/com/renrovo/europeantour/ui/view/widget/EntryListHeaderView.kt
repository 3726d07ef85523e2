/*
 * Draws the column header row of an entry list, taking its colour and sort arrow from an
 * EntryListModel. bind first clears all bold text and hides the arrow, then sets a fixed 24dp
 * height and picks the background. It marks the rank column only when the list is sorted by rank;
 * any other sort field leaves the header in its reset state.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.convertDptoPx
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.getTourProperties2
import com.renrovo.europeantour.ui.viewmodel.EntryListViewModel
import app.golf.model.ColumnSort
import kotlinx.android.synthetic.main.view_leaderboard_entrylist_header.view.*

class EntryListHeaderView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_leaderboard_entrylist_header, this)
    }

    companion object {
        /**
         * Held in the companion, so each typeface is created once and shared by all headers.
         */
        private val boldTypeface = Typeface.create("brownpro_bold", Typeface.BOLD)
        private val regularTypeface = Typeface.create("brownpro_regular", Typeface.NORMAL)
    }

    // Called at the start of bind, so a bold column and arrow from an earlier bind do not linger
    // on a reused view.
    private fun resetHeader() {
        ivEntryListSort.visibility = View.INVISIBLE
        tvColumnPlayer.typeface = regularTypeface
        tvColumnCountry.typeface = regularTypeface
        tvColumnSponsor.typeface = regularTypeface
        tvColumnRanking.typeface = regularTypeface
    }

    private fun setRankSelected(rotationDegrees: Float) {
        tvColumnRanking.typeface = boldTypeface
        // rotationX turns the arrow around its horizontal axis: 0 leaves it as drawn, and 180
        // flips it upside down.
        ivEntryListSort.rotationX = rotationDegrees
        ivEntryListSort.visibility = View.VISIBLE
    }

    fun bind(model: EntryListViewModel.EntryListModel) {
        resetHeader()

        // Falls back to default params when the view has none yet, such as before it is added to a
        // parent.
        val params = layoutParams ?: generateDefaultLayoutParams()
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = context?.let { it.convertDptoPx(24f).toInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = params

        // Rolex events use the fixed rolex colour; all others use the colour of the user's
        // selected tour.
        setBackgroundResource(if (model.staticData.isRolex()) R.color.rolexColorPrimary else getTourProperties2(model.user.tourSelected).colorRes)

        // ASCENDING gives 0 degrees; any other direction gives 180.
        val sortDegrees = if (model.sort.order == ColumnSort.SortDirection.ASCENDING) 0.0F else 180.0F

        if (model.sort.field == ColumnSort.ColumnKey.ENTRY_LIST_RANK) {
            setRankSelected(sortDegrees)
        }
    }
}
