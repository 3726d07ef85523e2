/*
 * A WebView that acts as a nested-scrolling child, offering vertical drags to a scrolling ancestor
 * before and after its own scroll. onTouchEvent tracks the last touch Y. On each move it first
 * lets the parent consume part of the delta, then works out how much of the rest the page's
 * scrollY can take and reports the remainder to the parent. Window offsets reported by the parent
 * are folded into the tracked Y so the next delta is not counted twice. The original event is then
 * passed to WebView's own touch handling.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * NestedScrollWebView is WebView which supports nested scrolling
 */
class NestedScrollWebView(context: Context, attrs: AttributeSet) :
        WebView(context, attrs), NestedScrollingChild2 {

    /**
     * Keeps the nested-scroll parent and its state for the typed overloads below.
     */
    private val childHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)
    private var lastMotionY = 0
    private var nestedOffsetY = 0

    init {
        // Turns on the View's nested scrolling flag; dispatch calls made while it is off find no
        // parent.
        isNestedScrollingEnabled = true
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

    /**
     * The typed overloads forward to the helper; the one-argument calls in onTouchEvent are the
     * View versions inherited from WebView.
     */
    override fun startNestedScroll(axes: Int, type: Int) = childHelper.startNestedScroll(axes, type)

    override fun hasNestedScrollingParent(type: Int) = childHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int) =
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int) =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        val ev = MotionEvent.obtain(event)
        val action = event.action
        val eventY = event.y.toInt()

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset at the start of every gesture.
                nestedOffsetY = 0
                lastMotionY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                // A positive value means the finger moved up; for example lastMotionY 500 and
                // eventY 480 give deltaY 20.
                var deltaY = lastMotionY - eventY

                // The parent may take part of the delta first; if it consumes 12 of 20, deltaY
                // drops to 8.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    ev.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }

                // Subtracting the window shift keeps the next move measured from the same point
                // relative to the view.
                lastMotionY = eventY - scrollOffset[1]

                val oldY = scrollY
                // Clamped only at the top; with scrollY 5 and deltaY -8, newScrollY is 0,
                // dyConsumed is -5 and dyUnconsumed is -3, which is offered to the parent.
                val newScrollY = Math.max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = deltaY - dyConsumed
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1]
                    ev.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                ev.recycle()
            }
            // A second finger or a cancel ends the nested scroll, as a lift does.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_CANCEL ->
                stopNestedScroll()
            MotionEvent.ACTION_UP -> stopNestedScroll()
        }

        return super.onTouchEvent(event)
    }

    /**
     * Scratch arrays reused for every event; index 1 holds the vertical value.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
}
