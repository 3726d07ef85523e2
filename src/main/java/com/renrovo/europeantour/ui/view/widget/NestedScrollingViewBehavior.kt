/*
 * Scrolling-view behaviour for CoordinatorLayout children under an AppBarLayout; it passes
 * pre-scroll handling unchanged to AppBarLayout.ScrollingViewBehavior, so it acts like the stock
 * behaviour.
 */
package com.renrovo.europeantour.ui.view.widget

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class NestedScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior() {
    override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: View,
            target: View,
            dx: Int, dy: Int,
            consumed: IntArray,
            type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
}
