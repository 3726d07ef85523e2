/*
 * ViewPager that ignores all touch input, so pages change only through code, and runs those
 * changes with a decelerating scroll fixed at 350 ms.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    init {
        this.initScroller()
    }

    private fun initScroller() {
        try {
            // Replaces ViewPager's private mScroller field by reflection; if that fails, the error
            // is printed and the default scroller stays.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val scrollerInstance = FixedDurationScroller(context)
            mScroller.set(this, scrollerInstance)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returning false from both touch hooks means swipes are neither intercepted nor handled.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    inner class FixedDurationScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Whatever duration ViewPager requests is replaced by 350 ms.
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }
}
