/*
 * Builds scorecard rows as extension functions on PlayerScoreActivity, adding views directly into
 * a horizontal row that the caller supplies. Every row has the same shape, left to right: a
 * Hole/Par label, nine hole cells, an Out/In cell and a Total cell. Both builders therefore return
 * eleven views in that order, and callers can index them to fill in values. buildLayoutRow wraps
 * each text in a vertical column, while buildScoreRow adds plain texts and framed square cells
 * styled by HoleRowType. The private helpers create the white 13sp text views both builders use.
 */
package com.renrovo.europeantour.ui.view.score

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.extensions.convertDptoPx
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.view.widget.SquareTextView

/**
 * Puts the view at the top of a centred vertical column with 4dp top padding, then adds an empty
 * wrap-content vertical layout below it. Callers reach that inner layout as the column's child at
 * index 1.
 */
private fun PlayerScoreActivity.wrapInColumn(view: View, params: LinearLayout.LayoutParams): LinearLayout {
            val ll = LinearLayout(this)
            ll.layoutParams = params
            ll.orientation = LinearLayout.VERTICAL
            ll.gravity = Gravity.CENTER_HORIZONTAL
            ll.setPadding(0, this.convertDptoPx(4F).toInt(), 0, 0)
            ll.addView(view)

            val ll2 = LinearLayout(this)
            ll2.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ll2.orientation = LinearLayout.VERTICAL
            ll.addView(ll2)

            return ll
        }

/**
 * The caller supplies the size through params; the font, colour and 13sp size are fixed here.
 */
private fun PlayerScoreActivity.createScoreText(params: LinearLayout.LayoutParams): AppCompatTextView {
            val tv = AppCompatTextView(this)
            tv.layoutParams = params
            tv.gravity = Gravity.CENTER
            tv.typeface = ResourcesCompat.getFont(this, R.font.brownpro_regular)
            tv.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            return tv
        }

/**
 * Only the font weight changes with isSelected: bold when selected, regular otherwise.
 */
private fun PlayerScoreActivity.createCellText(isSelected: Boolean): AppCompatTextView {
            val cellTv = SquareTextView(this)
            cellTv.gravity = Gravity.CENTER
            cellTv.typeface = if (isSelected) {
                ResourcesCompat.getFont(this, R.font.brownpro_bold)
            } else {
                ResourcesCompat.getFont(this, R.font.brownpro_regular)
            }
            cellTv.setTextColor(ContextCompat.getColor(this, R.color.white))
            cellTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            return cellTv
        }

/**
 * Returns eleven columns, in the order they were added to row.
 */
fun PlayerScoreActivity.buildLayoutRow(row: LinearLayout, holeParLP: LinearLayout.LayoutParams, cellLP: LinearLayout.LayoutParams, outInLp: LinearLayout.LayoutParams, totLp: LinearLayout.LayoutParams): List<LinearLayout> {
    val ll = ArrayList<LinearLayout>()
    // Shared by the Hole/Par, Out/In and Total texts
    val wrapParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // Hole/Par title
    var lllayout = wrapInColumn(createScoreText(wrapParams), holeParLP)
    row.addView(lllayout)
    ll.add(lllayout)

    // Each of the nine hole columns holds a fixed 20dp by 20dp text.
    for (i in 1..9) {
        lllayout = wrapInColumn(createScoreText(LinearLayout.LayoutParams(dpToPx(20), dpToPx(20))), cellLP)
        row.addView(lllayout)
        ll.add(lllayout)
    }

    // Out/In
    lllayout = wrapInColumn(createScoreText(wrapParams), outInLp)
    row.addView(lllayout)
    ll.add(lllayout)

    // Total
    lllayout = wrapInColumn(createScoreText(wrapParams), totLp)
    row.addView(lllayout)
    ll.add(lllayout)

    return ll
}

/**
 * Returns eleven text views: the label, the nine hole texts, Out/In and Total. The bold flag
 * affects only the nine hole texts.
 */
fun PlayerScoreActivity.buildScoreRow(row: LinearLayout, holeParLP: LinearLayout.LayoutParams, cellLP: LinearLayout.LayoutParams, outInLp: LinearLayout.LayoutParams, totLp: LinearLayout.LayoutParams, bold: Boolean, rowType: HoleRowType): List<AppCompatTextView> {
    val tvList = ArrayList<AppCompatTextView>()
    // Hole/Par title
    var tv = createScoreText(holeParLP)
    // A RESULTS row leaves the label without a background.
    when (rowType) {
        HoleRowType.HOLE -> tv.background = ContextCompat.getDrawable(this, R.drawable.bkg_rect_round_top_left_grey)
        HoleRowType.PAR -> tv.background = ContextCompat.getDrawable(this, R.drawable.bkg_rect_grey)
        else -> {
        }
    }
    row.addView(tv)
    tvList.add(tv)

    val resultsLlParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    for (i in 1..9) {
        val ll = FrameLayout(this)
        when (rowType) {
            HoleRowType.HOLE, HoleRowType.PAR -> ll.background = ContextCompat.getDrawable(this, R.drawable.bkg_rect_transparent_stroke_grey)
            // These margins are in pixels, not dp. They are set on the caller's own cellLP object,
            // so later rows built with the same object keep them.
            HoleRowType.RESULTS -> cellLP.setMargins(16,16,16,16)
        }
        // All nine frames share one cellLP instance.
        ll.layoutParams = cellLP
        row.addView(ll)
        val cellTv = createCellText(bold)
        // The text wraps its content inside its frame, and all nine texts share one params object.
        cellTv.layoutParams = resultsLlParams
        ll.addView(cellTv)
        tvList.add(cellTv)
    }

    // Out/In
    tv = createScoreText(outInLp)
    when (rowType) {
        HoleRowType.HOLE, HoleRowType.PAR -> tv.background = ContextCompat.getDrawable(this, R.drawable.bkg_rect_grey)
        else -> {
        }
    }
    row.addView(tv)
    tvList.add(tv)

    // Total
    tv = createScoreText(totLp)
    when (rowType) {
        // The HOLE row's rounded top-right corner matches its label's rounded top-left corner, so
        // the HOLE row forms the top edge of the card.
        HoleRowType.HOLE -> tv.background = ContextCompat.getDrawable(this, R.drawable.bkg_rect_round_top_right_transparent_stroke_grey)
        HoleRowType.PAR -> tv.background = ContextCompat.getDrawable(this, R.drawable.bkg_rect_transparent_stroke_grey)
        else -> {
        }
    }
    row.addView(tv)
    tvList.add(tv)

    return tvList
}
