/*
 * Header strip that shows a last-updated time and an optional round selector. Each updateFilter
 * call rewrites everything: it formats the time, tints the label and icon, fills the round text,
 * forwards selector clicks to onRoundSelectionClick, and shows or hides the selector views as one
 * group. The click lambda reads onRoundSelectionClick when a click happens, so assigning a new
 * handler later takes effect without another updateFilter call.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.DateFormatUtils
import com.renrovo.europeantour.ui.utils.throttleClicks

@Suppress("MagicNumber")
class CurrentRoundFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val layoutResId = R.layout.view_current_round_filter
    /**
     * Defaults to a no-op, so clicks before a handler is assigned do nothing.
     */
    var onRoundSelectionClick: () -> Unit = {}

    init {
        inflate(context, layoutResId, this)
    }

    /**
     * textColor is a colour resource ID resolved with ContextCompat.getColor. The round label is
     * filled from roundSelected even when the selector ends up hidden.
     */
    fun updateFilter(
        lastUpdatedTime: String,
        showSelectedRound: Boolean,
        textColor: Int,
        roundSelected: String = ""
    ) {
        findViewById<AppCompatTextView>(R.id.last_updated_text).also {
            it.text = DateFormatUtils.formatLastUpdatedTime(lastUpdatedTime)
        }

        findViewById<AppCompatTextView>(R.id.round_filter_text).also {
            it.setTextColor(ContextCompat.getColor(context, textColor))
        }

        findViewById<ImageView>(R.id.round_filter_icon).also {
            // SRC_IN recolours the whole icon with the text colour while keeping its shape.
            it.setColorFilter(ContextCompat.getColor(context, textColor), PorterDuff.Mode.SRC_IN)
        }

        findViewById<AppCompatTextView>(R.id.round_filter_text).also {
            it.text = context.getString(R.string.round_ph, roundSelected)
        }

        findViewById<View>(R.id.round_filter_selector).also {
            it.throttleClicks { onRoundSelectionClick() }
        }

        // The label, icon and selector area are toggled together. GONE also removes their space
        // from the layout.
        if (showSelectedRound) {
            findViewById<AppCompatTextView>(R.id.round_filter_text).also {
                it.visibility = View.VISIBLE
            }

            findViewById<AppCompatImageView>(R.id.round_filter_icon).also {
                it.visibility = View.VISIBLE
            }

            findViewById<View>(R.id.round_filter_selector).also {
                it.visibility = View.VISIBLE
            }
        } else {
            findViewById<AppCompatTextView>(R.id.round_filter_text).also {
                it.visibility = View.GONE
            }

            findViewById<AppCompatImageView>(R.id.round_filter_icon).also {
                it.visibility = View.GONE
            }

            findViewById<View>(R.id.round_filter_selector).also {
                it.visibility = View.GONE
            }
        }
    }
}
