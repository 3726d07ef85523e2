/*
 * Builds an expandable explanation for an entry list. bind fills a string template with the
 * event's name, first course location, and start and end dates, then wires a button that toggles
 * the text open and shut. Each toggle animates the change, rotates the icon and reports the new
 * state to the caller's listener.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.transition.TransitionManager
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.throttleClicks
import app.golf.model.EventStaticData
import kotlinx.android.synthetic.main.view_entry_list_expansion.view.*
import org.joda.time.format.DateTimeFormat

class EntryListExpansionView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // layoutRes is declared below, but Kotlin runs property initializers before a secondary
        // constructor's body, so it is already set here.
        View.inflate(context, layoutRes, this)
    }

    private val layoutRes = R.layout.view_entry_list_expansion

    /**
     * Incoming dates use T between date and time; bind swaps it for _ to match this pattern, and Z
     * reads a numeric zone offset. parseDateTime throws if the text does not match.
     */
    private val parser = DateTimeFormat.forPattern("yyyy-MM-dd_HH:mm:ssZ")
    private val printer = DateTimeFormat.forPattern("dd/MM/yyyy")

    /**
     * Kept across bind calls, so rebinding restores the last open or shut state rather than
     * collapsing the view.
     */
    private var expanded = false

    private fun updateExpansionViews() {
        // Animates the visibility and rotation changes that follow inside layoutContainer.
        TransitionManager.beginDelayedTransition(layoutContainer)
        tvEntryListExplanation.visibility = if (expanded) View.VISIBLE else View.GONE
        ivExpansionIcon.rotation = if (expanded) -90f else 90f
    }

    fun bind(eventStaticData: EventStaticData, expandListener: (Boolean) -> Unit) {
        tvEntryListExplanation.text = context.getString(R.string.entry_list_explanation)
            .replace("{tournament_name}", eventStaticData.name)
            .replace("{tournament_venue}", eventStaticData.courses.firstOrNull()?.location ?: "")
            .replace("{date_from}", printer.print(parser.parseDateTime(eventStaticData.startDate.replace("T", "_")).toInstant()))
            .replace("{date_to}", printer.print(parser.parseDateTime(eventStaticData.endDate.replace("T", "_")).toInstant()))
        explanation_btn.throttleClicks(0L) {
            expanded = !expanded
            updateExpansionViews()
            expandListener.invoke(expanded)
        }

        // Brings the views in line with expanded before any tap.
        updateExpansionViews()
    }
}
