/*
 * Builds a vertical stack of EventItemView children in code, one per guide entry. setEventGuides
 * clears the old children, then creates and binds a new item for each entry with a computed size.
 * It then clones the current constraints, links the items top to bottom and applies the result.
 * When there are at least two items they form a packed chain, with a fixed gap below every item
 * except the last. Each call rebuilds the whole stack.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.extensions.getScreenHeigth
import com.app.europeantour.europeantour.R
import app.golf.model.EventGuideDataEntity

class EventGuideView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Set in the constructor so the view fills its parent's width and grows with its content.
        layoutParams = LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns the space_16 dimension whatever the count is.
     */
    private fun defaultSpacing(context: Context, count: Int): Int {
        return context.resources.getDimension(R.dimen.space_16).toInt()
    }

    // Size left for each guide item: a quarter of the screen below the top space, minus the item spacing
    private fun computeItemWidth(context: Context, count: Int): Int {
        // An empty list gives 0, though no items are created in that case.
        if (count == 0) return 0
        val topSpacing = context.resources.getDimension(R.dimen.event_hub_top_space)
        val adjustSpacing = context.resources.getDimension(R.dimen.space_32)
        val bottomSpacing = context.resources.getDimension(R.dimen.event_hub_space)
        // With a 2000px screen, 400px top space, 16px event_hub_space for 3 items and 32px adjust:
        // (2000 − 400) / 4 = 400, minus 48, minus 32, gives 320.
        val h=  ((context.getScreenHeigth() - topSpacing) / 4) - (bottomSpacing * count) - adjustSpacing
        return h.toInt()
    }

    fun setEventGuides(eventGuideList: List<EventGuideDataEntity>, guideType: Int) {
        // Width and spacing are worked out once and shared by every item.
        val computedWidth = computeItemWidth(context, eventGuideList.size)
        val computedSpacing = defaultSpacing(context, eventGuideList.size)
        // Clears the earlier items so repeated calls do not pile up duplicates.
        removeAllViews()

        val items = mutableListOf<EventItemView>()
        eventGuideList.forEach {
            val item = EventItemView(context)
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            item.layoutParams = layoutParams
            // Each item needs its own id before ConstraintSet can refer to it.
            item.id = ViewGroup.generateViewId()
            addView(item)
            // Bound after addView, with the same computed width passed to every item.
            item.bind(it, guideType, computedWidth)
            items.add(item)
        }

        val constraintSet = ConstraintSet()
        // Cloned after the children are added, so the set includes their ids and params.
        constraintSet.clone(this)
        // A chain needs two or more views; a single item is instead pinned to both parent edges
        // below.
        if (items.size > 1) {
            // Packed style keeps the items together as one group placed between the parent's top
            // and bottom.
            constraintSet.createVerticalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                items.map { it.id }.toIntArray(),
                null,
                ConstraintSet.CHAIN_PACKED
            )
        }
        items.forEachIndexed { index, item ->
            when (index) {
                // With one item, index 0 is also the last index, but this branch matches first, so
                // it handles that case by tying the item's bottom to the parent.
                0 -> {
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    if (index != items.lastIndex) {
                        // The gap is set as this item's bottom margin, so the space sits below it
                        // and above the next item.
                        constraintSet.connect(
                            item.id,
                            ConstraintSet.BOTTOM,
                            items[index + 1].id,
                            ConstraintSet.TOP,
                            computedSpacing
                        )
                    } else {
                        constraintSet.connect(
                            item.id,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                    }
                }
                items.lastIndex -> {
                    // The top follows the previous item with no margin; the gap comes from that
                    // item's bottom margin.
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.TOP,
                        items[index - 1].id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    // Only the last item ties to the parent's bottom, which closes the chain.
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                }
                else -> {
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.TOP,
                        items[index - 1].id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    // Middle items link both ways, with the top to the previous item and the
                    // bottom to the next one plus the gap.
                    constraintSet.connect(
                        item.id,
                        ConstraintSet.BOTTOM,
                        items[index + 1].id,
                        ConstraintSet.TOP,
                        computedSpacing
                    )
                }
            }
        }
        // Applies all the links to the children now in this layout.
        constraintSet.applyTo(this)
    }
}
