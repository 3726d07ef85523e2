/*
 * Builds a row of tab TextViews inside tabs_container from a list of LeaderboardTab and keeps one
 * of them shown as selected. setTabs must run first: it picks four colour resources from the tour
 * or Rolex scheme and stores them in fields that selectTab and unselectTab read later. It then
 * rebuilds every child and wires its click. A click unselects all children, selects the tapped one
 * and hands the listener the list item at that child's index, so child order must stay aligned
 * with the list.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.golf.model.LeaderboardTab
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.TourUtils
import kotlinx.android.synthetic.main.view_leaderboard_tabs.view.*

class LeaderboardTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val layoutRes = R.layout.view_leaderboard_tabs

    // These hold colour resource ids, not resolved colour ints; the defaults apply until setTabs
    // replaces them.
    private var selectedColor = R.color.white
    private var unselectedColor = R.color.colorPrimary
    private var backgroundRes = R.color.white
    private var strokeColor = R.color.colorPrimary

    init {
        View.inflate(context, layoutRes, this)
    }

    private fun selectTab(tab:TextView){
        tab.apply {
            isSelected = true
            setTextColor(ContextCompat.getColor(context, selectedColor))
        }
    }

    private fun unselectTab(tab:TextView){
        tab.apply {
            isSelected = false
            setTextColor(ContextCompat.getColor(context, unselectedColor))
        }
    }

    private fun onTabClick(tabClickListener: (LeaderboardTab) -> Unit, tabs: List<LeaderboardTab>, v: View) {
        val tabsContainer = tabs_container;
        val childCount = tabsContainer.childCount
        // Unselects children 0 through childCount - 1; the guard skips the loop for an empty
        // container.
        if (childCount > 0) {
            var i = 0
            while (true) {
                val tmp = tabsContainer.getChildAt(i) as TextView
                unselectTab(tmp)
                if (i + 1 >= childCount) {
                    break
                } else {
                    i++
                }
            }
        }

        selectTab(v as TextView)
        // The tapped view's position in the container indexes the list captured by setTabs, which
        // adds one child per item in list order.
        tabClickListener.invoke(tabs[tabsContainer.indexOfChild(v)])
    }

    fun setTabs(list: List<LeaderboardTab>, selected: LeaderboardTab?, tourId:Int, isRolex: Boolean, isRolexMagnified: Boolean = false, listener: (tab: LeaderboardTab) -> Unit) {
        val colorReference = if (isRolex) R.color.rolexColorPrimary else TourUtils.getTourProperties(tourId).colorRes
        // Normal mode makes selected text white, unselected text and stroke the tour colour, and
        // the background white. Magnified mode swaps these, so the tour colour fills the
        // background and white becomes the unselected and stroke colour.
        selectedColor = if (isRolexMagnified) colorReference else R.color.white
        unselectedColor = if (isRolexMagnified) R.color.white else colorReference
        backgroundRes = if (isRolexMagnified) colorReference else R.color.white
        strokeColor = if (isRolexMagnified) R.color.white else colorReference
        setBackgroundResource(backgroundRes)
        tabs_container.removeAllViews()
        var indexTab = 0
        for ((index, tab) in list.withIndex()) {
            val itemTab = LayoutInflater.from(context).inflate(R.layout.view_leaderboard_tab_item, tabs_container, false)
            val text = itemTab as TextView
            text.apply {
                this.text = tab.label

                // The pressed/unpressed state list uses the colours chosen above; selectTab and
                // unselectTab later replace it with a single fixed colour.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(-android.R.attr.state_pressed)
                )
                val colors = intArrayOf(
                    ContextCompat.getColor(this@LeaderboardTabsView.context, selectedColor),
                    ContextCompat.getColor(this@LeaderboardTabsView.context, unselectedColor)
                )
                this.setTextColor(ColorStateList(states, colors))

                // Shape depends on position. A lone tab gets a fully rounded outline, the first
                // tab rounds its left side, the last its right side, and middle tabs get a plain
                // outline. With three tabs, index 0 is left, 2 is right and 1 is plain.
                val background = if(list.size == 1){
                    R.drawable.slt_rect_round_transparent_white_stroke
                }else {
                    when(index) {
                        0 -> R.drawable.slt_rect_round_left_transparent_white
                        list.size-1 -> R.drawable.slt_rect_round_right_transparent_white
                        else -> R.drawable.slt_rect_transparent_white_stroke
                    }
                }
                this.background = ContextCompat.getDrawable(this@LeaderboardTabsView.context, background)
                // SRC_IN paints the stroke colour over the drawable's own colours while keeping
                // its shape.
                this.background.setColorFilter(ContextCompat.getColor(this@LeaderboardTabsView.context, strokeColor), PorterDuff.Mode.SRC_IN)
                this.setOnClickListener { onTabClick(listener, list, it) }
                this@LeaderboardTabsView.tabs_container.addView(this)
            }

        }

        // A null or absent selection falls back to index 0. On an empty list getChildAt returns
        // null, so the safe cast skips selection.
        if (list.indexOf(selected) != -1) {
            indexTab = list.indexOf(selected)
        }

        val selectedTab = tabs_container.getChildAt(indexTab) as? TextView
        selectedTab?.let { selectTab(it) }

    }

}
