/*
 * Renders one match of a match-play bracket as two stacked player rows, top and bottom, each with
 * a tinted background, a name, an optional flag and photo, a status text and a result label. The
 * constructor inflates the layout, gives both rows a default background and reads one styleable
 * integer that picks small (0) or large (1) sizing. That value stays in matchType and later
 * decides which widgets bindPlayers shows. bindMatch is the entry point: it toggles the live
 * indicator and calls bindPlayers once per side with side number 1 or 2, which is compared with
 * the match leader.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import app.extensions.convertDptoPx
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.loadFlag
import com.renrovo.europeantour.ui.utils.loadPlayerImageWithPlaceholder
import com.renrovo.europeantour.ui.utils.setFullName
import app.golf.model.MatchEntity
import app.golf.model.MatchSideEntity

@Suppress("MagicNumber")
class BracketMatchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Size mode: 0 is small and 1 is large. It is set once from XML and read again on every bind.
     * When attrs is null it stays 0 and neither sizing routine runs, so the rows keep their layout
     * sizes but bind with the small-mode rules.
     */
    private var matchType: Int = 0

    init {
        inflate(context, R.layout.view_matchplay_bracket_match_item, this)

        // Default look before any bind: the rounded-top drawable tinted whiteTwo. bindPlayers
        // replaces it with the leading or trailing tint.
        findViewById<View>(R.id.player_top).let { one ->
            one.applyPlayerBackground(R.drawable.bkg_rect_top_round, R.color.whiteTwo)
        }

        findViewById<View>(R.id.player_bottom).let { two ->
            two.applyPlayerBackground(R.drawable.bkg_rect_bottom_round, R.color.whiteTwo)
        }

        attrs?.let {
            // getInt(0, 0) reads the first attribute of the BracketMatchView styleable by index
            // and falls back to 0 (small) when the attribute is not set.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.BracketMatchView, defStyleAttr, 0)
            // get the value from the xml attribute declared in the layout
            matchType = typedArray.getInt(0, 0)

            // For example, a value of 1 gives 224 x 104dp rows with flag, photo, bottom border and
            // result label shown. Any value other than 0 or 1 throws during inflation, before
            // recycle is reached.
            when (matchType) {
                0 -> {
                    // Each cell 80 x 72dp
                    findViewById<View>(R.id.player_top).setSmallMatch()
                    // The sizing extensions write into each row's existing layoutParams, so they
                    // rely on the rows already being attached by the inflate call above.
                    findViewById<View>(R.id.player_bottom).setSmallMatch()
                }
                1 -> {
                    // Each cell 224 x 104dp
                    findViewById<View>(R.id.player_top).setLargeMatch()
                    findViewById<View>(R.id.player_bottom).setLargeMatch()
                }
                else -> throw IllegalStateException("Match type $matchType not allowed")
            }

            // Returns the TypedArray for reuse. Nothing reads it after this point.
            typedArray.recycle()
        }
    }

    /**
     * Binds one player row; the side matching the match leader gets the highlighted style.
     */
    private fun bindPlayers(
        match: MatchEntity,
        playerIdParam: Int,
        view: View,
        player: MatchSideEntity,
        statusColor: Int,
        colorWorstText: Int,
        backgroundBorders: Int
    ) {
        // Only large rows load images: the flag by country code and the photo by URL. Small rows
        // hide both so no space is kept for them.
        if (matchType == 1) {
            view.findViewById<AppCompatImageView>(R.id.flag_image).also { flag ->
                flag.loadFlag(player.countryCode)
            }

            view.findViewById<AppCompatImageView>(R.id.player_image).also { picture ->
                picture.loadPlayerImageWithPlaceholder(player.imageUrl)
            }
        } else {
            view.findViewById<AppCompatImageView>(R.id.flag_image).visibility = View.GONE
            view.findViewById<AppCompatImageView>(R.id.player_image).visibility = View.GONE
        }

        // A blank id or "0" means no player is assigned to this side yet, so the placeholder text
        // is shown instead of a name.
        if (player.id.isBlank() || player.id == "0") {
            view.findViewById<AppCompatTextView>(R.id.player_name).text = player.placeholder
        } else {
            view.findViewById<AppCompatTextView>(R.id.player_name).also {
                it.setFullName(player.lastName, player.firstName, 8f, false, true)
            }
        }

        // Status text and result label (winner, second place)
        val status = view.findViewById<AppCompatTextView>(R.id.match_status)
        val result = view.findViewById<AppCompatTextView>(R.id.result_label)
        val topSideBorders = view.findViewById<View>(R.id.top_side_border)
        val downSideBorders = view.findViewById<View>(R.id.bottom_side_border)

        // leader is compared with the side number (1 or 2) from bindMatch, not with player.id. At
        // most one row gets the leading style, and neither does if leader holds another value.
        if (match.leader == playerIdParam) {
            // Leading side
            view.applyPlayerBackground(backgroundRes = backgroundBorders, tint = statusColor)
            view.findViewById<AppCompatTextView>(R.id.player_name).setTextColor(ContextCompat.getColor(view.context, R.color.white))
            status.setTextColor(ContextCompat.getColor(view.context, R.color.white))
            result.setTextColor(ContextCompat.getColor(view.context, R.color.white))

            topSideBorders.setBackgroundResource(R.color.charcoalGrey)
            downSideBorders.setBackgroundResource(R.color.charcoalGrey)

            // In large mode a scheduled match uses INVISIBLE, so the row keeps its space. If none
            // of the three state flags is true, the visibilities stay as setLargeMatch or an
            // earlier bind left them.
            if (matchType == 1) {
                when {
                    match.isScheduled -> {
                        result.visibility = View.INVISIBLE
                        status.visibility = View.INVISIBLE
                        downSideBorders.visibility = View.INVISIBLE
                        topSideBorders.visibility = View.INVISIBLE
                    }

                    match.isInProgress -> {
                        result.visibility = View.GONE
                        status.visibility = View.VISIBLE
                        downSideBorders.visibility = View.VISIBLE
                        topSideBorders.visibility = View.VISIBLE
                    }

                    // A finished match labels the leading row "winner" and keeps its status
                    // visible. The trailing row instead gets "second place" and hides its status.
                    match.isFinished -> {
                        result.visibility = View.VISIBLE
                        result.text = view.context.getString(R.string.winner)
                        status.visibility = View.VISIBLE
                        downSideBorders.visibility = View.VISIBLE
                        topSideBorders.visibility = View.VISIBLE
                    }
                }
            } else {
                // Small mode never shows the result label. Only the status and side borders depend
                // on the match state.
                result.visibility = View.GONE
                when {
                    match.isScheduled -> {
                        status.visibility = View.GONE
                        downSideBorders.visibility = View.GONE
                        topSideBorders.visibility = View.GONE
                    }
                    match.isInProgress || match.isFinished -> {
                        status.visibility = View.VISIBLE
                        downSideBorders.visibility = View.VISIBLE
                        topSideBorders.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // Trailing side
            view.applyPlayerBackground(backgroundRes = backgroundBorders, tint = colorWorstText)
            view.findViewById<AppCompatTextView>(R.id.player_name).setTextColor(ContextCompat.getColor(view.context, R.color.darkNavyBlue))
            status.setTextColor(ContextCompat.getColor(view.context, R.color.darkNavyBlue))
            result.setTextColor(ContextCompat.getColor(view.context, R.color.darkNavyBlue))

            topSideBorders.setBackgroundResource(R.color.whiteEight)
            downSideBorders.setBackgroundResource(R.color.whiteEight)

            if (matchType == 1) {
                when {
                    match.isScheduled -> {
                        result.visibility = View.INVISIBLE
                        status.visibility = View.INVISIBLE
                        downSideBorders.visibility = View.INVISIBLE
                        topSideBorders.visibility = View.INVISIBLE
                    }

                    match.isInProgress -> {
                        result.visibility = View.GONE
                        status.visibility = View.VISIBLE
                        downSideBorders.visibility = View.VISIBLE
                        topSideBorders.visibility = View.VISIBLE
                    }

                    match.isFinished -> {
                        result.visibility = View.VISIBLE
                        result.text = view.context.getString(R.string.second_place)
                        status.visibility = View.GONE
                        downSideBorders.visibility = View.VISIBLE
                        topSideBorders.visibility = View.VISIBLE
                    }
                }
            } else {
                // A trailing row in small mode hides its status, result and borders in every
                // state, leaving only the name on its tinted background.
                result.visibility = View.GONE
                status.visibility = View.GONE
                downSideBorders.visibility = View.GONE
                topSideBorders.visibility = View.GONE
            }
        }

        // The status text is left untouched for scheduled matches. Every isScheduled branch above
        // hides the status view anyway.
        if (match.status != MatchEntity.MatchStatus.SCHEDULED) {
            status.text = match.matchState
        }
    }

    /**
     * Both parameters are resource IDs. The drawable supplies the shape, and SRC_IN then replaces
     * its colours with the tint while keeping its alpha, so a rounded corner stays rounded in the
     * new colour.
     */
    private fun View.applyPlayerBackground(backgroundRes: Int, tint: Int) {
        findViewById<View>(R.id.player_background).also { background ->
            background.background = ContextCompat.getDrawable(context, backgroundRes)
        }

        findViewById<View>(R.id.player_background).background.setColorFilter(ContextCompat.getColor(context, tint), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Large row is 224 x 104dp. The dp values are converted with convertDptoPx and truncated to
     * whole pixels by toInt. The guideline is placed at half the row.
     */
    private fun View.setLargeMatch() {
        layoutParams.width = context.convertDptoPx(224f).toInt()
        layoutParams.height = context.convertDptoPx(104f).toInt()

        findViewById<AppCompatImageView>(R.id.flag_image).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.player_image).visibility = View.VISIBLE
        findViewById<View>(R.id.bottom_side_border).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.result_label).visibility = View.VISIBLE
        findViewById<Guideline>(R.id.guideline).setGuidelinePercent(0.5f)
    }

    /**
     * Small row is 80 x 72dp, with the optional widgets removed and the guideline moved to the
     * row's start edge (0%).
     */
    private fun View.setSmallMatch() {
        layoutParams.width = context.convertDptoPx(80f).toInt()
        layoutParams.height = context.convertDptoPx(72f).toInt()

        findViewById<AppCompatImageView>(R.id.flag_image).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.player_image).visibility = View.GONE
        findViewById<View>(R.id.bottom_side_border).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.result_label).visibility = View.GONE
        findViewById<Guideline>(R.id.guideline).setGuidelinePercent(0.0f)
    }

    /**
     * All three colours are colour resource IDs. The leading row always uses headerBackground. A
     * trailing row uses textColor on top and loserTextColor at the bottom.
     */
    fun bindMatch(
        model: MatchEntity,
        textColor: Int,
        loserTextColor: Int,
        headerBackground: Int
    ) {
        findViewById<View>(R.id.live_indicator).also {
            // The live indicator shows only while the match is in progress, and is removed
            // otherwise.
            it.visibility = if (model.isInProgress) View.VISIBLE else View.GONE
        }

        // Each row gets the drawable whose rounded corner matches its position, so the tint keeps
        // the card's top and bottom rounding. Side 1 is the top row and side 2 the bottom row.
        bindPlayers(model, 1, findViewById(R.id.player_top), model.one, headerBackground, textColor, R.drawable.bkg_rect_top_round)
        bindPlayers(model, 2, findViewById(R.id.player_bottom), model.two, headerBackground, loserTextColor, R.drawable.bkg_rect_bottom_round)
    }
}
