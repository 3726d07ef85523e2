/*
 * Keeps this scroll view from claiming a gesture once a move is more horizontal than vertical,
 * leaving it to child views. Vertical moves fall through to normal ScrollView interception.
 */
package com.renrovo.europeantour.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.ScrollView
import kotlin.math.abs

class CustomScrollView(context: Context, attributeSet: AttributeSet) : ScrollView(context, attributeSet) {

    private var mLastTouchX = 0f
    private var mLastTouchY = 0f
    private var mIsScrolling = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d("CustomScrollView", "ACTION_DOWN")
                // Deltas are measured from the previous event, not from the down point, so each
                // move is judged on its own step.
                mLastTouchX = event.x
                mLastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                Log.d("CustomScrollView", "ACTION_MOVE")
                val dx = event.x - mLastTouchX
                val dy = event.y - mLastTouchY
                Log.d("CustomScrollView", "deltaY = $dy  deltaX = $dx")
                mLastTouchX = event.x
                mLastTouchY = event.y
                // Once set, the flag holds until ACTION_UP, so later vertical steps in the same
                // gesture are not intercepted either; for example dx=12 and dy=5 set it.
                if (mIsScrolling || (abs(dx) > abs(dy))) {
                    mIsScrolling = true
                    Log.d("CustomScrollView", "return false")
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                Log.d("CustomScrollView", "ACTION_UP")
                mIsScrolling = false
            }
        }
        Log.d("CustomScrollView", "return super")
        return super.onInterceptTouchEvent(event)
    }

}
