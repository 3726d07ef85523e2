/*
 * Snaps a RecyclerView so that the chosen child lines up with the start padding when gravity is
 * START, and otherwise leaves snapping to LinearSnapHelper. attachToRecyclerView installs a scroll
 * listener. Each time scrolling goes idle, that listener finds the snap view and reports its
 * adapter position to the SnapListener, but only when the position differs from the last one
 * reported. findSnapView, calculateDistanceToFinalSnap and calculateScrollDistance share one
 * cached OrientationHelper, and flings share one cached bound.
 */
package com.renrovo.europeantour.ui.decoration

import android.view.Gravity.START
import android.view.View
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper

class GravitySnapHelper(
    private val listener: SnapListener?,
    private val gravity: Int
) : LinearSnapHelper() {

    /**
     * Last position reported to the listener. Starting at -1 means an empty list or one with no
     * layout manager, which also gives -1, reports nothing on the first idle.
     */
    private var snapPosition = -1
    /**
     * Zero means not yet computed. It is set on the first START fling and then reused, so later
     * size changes don't move it.
     */
    private var flingBound: Int = 0
    private var recyclerView: RecyclerView? = null
    private var scroller: Scroller? = null
    /**
     * Created once by getOrientationHelper and reused by every START calculation after that.
     */
    private var orientationHelper: OrientationHelper? = null

    interface SnapListener {
        fun onScrollStarted(): () -> Unit = {}
        fun onScrollStopped(): () -> Unit = {}

        fun onSnapPositionChanged(position: Int)
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        // This drops every scroll listener already on the view. attachSnapHelper adds its
        // SnapScrollListener after calling this, so that listener survives.
        this.recyclerView?.clearOnScrollListeners()
        this.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                recyclerView.layoutManager
                // 0 is the idle scroll state
                if (newState == 0) {
                    listener?.onScrollStopped()
                    checkSnapPositionChanged(recyclerView)
                } else {
                    listener?.onScrollStarted()
                }
            }
        })
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        if (gravity == START) {
            // Only the x distance is returned, so the y distance is always 0. For example, a child
            // whose decorated start is 120 with a start padding of 16 gives [104, 0].
            return intArrayOf(distanceToStart(targetView, getOrientationHelper(layoutManager)), 0)
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView)
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray? {
        if (gravity == START) {
            val outDist = intArrayOf(0, 0)
            // Until calculateDistanceToFinalSnap or findSnapView has created the helper, a fling yields no distance.
            val orientationHelper = this.orientationHelper ?: return outDist
            if (flingBound == 0) {
                // flings are bounded to half of the available space
                flingBound =
                    (orientationHelper.end - orientationHelper.startAfterPadding) / 2
            }

            scroller?.fling(0, 0, velocityX, velocityY, -flingBound, flingBound, 0, 0)
            outDist[0] = scroller?.finalX ?: 0
            outDist[1] = scroller?.finalY ?: 0
            return outDist
        }

        return super.calculateScrollDistance(velocityX, velocityY)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (gravity == START) {
            // Picks the visible child whose decorated start is nearest the start padding, measured
            // in either direction.
            return findStartView(layoutManager, getOrientationHelper(layoutManager))
        }
        return super.findSnapView(layoutManager)
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun findStartView(layoutManager: RecyclerView.LayoutManager?, helper: OrientationHelper): View? {
        if (layoutManager == null) {
            return null
        }

        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        var closestDistanceToStart = Integer.MAX_VALUE

        val start = helper.startAfterPadding
        for (i in 0..childCount - 1) {
            val child = layoutManager.getChildAt(i)
            // The absolute value lets a child partly scrolled off the start win. With starts of
            // -50 and 200, the first child is chosen. On a tie, the earlier child is kept because
            // the comparison is strict.
            val distanceToStart = Math.abs(helper.getDecoratedStart(child) - start)
            if (distanceToStart < closestDistanceToStart) {
                closestDistanceToStart = distanceToStart
                closestChild = child
            }
        }
        return closestChild
    }

    private fun findSnapPosition(recyclerView: RecyclerView): Int {
        // A missing layout manager or no snap view both give -1, so callers see one "nothing to
        // snap" value.
        val layoutManager = recyclerView.layoutManager ?: return -1
        val snapView = findSnapView(layoutManager) ?: return -1
        return layoutManager.getPosition(snapView)
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager?): OrientationHelper {
        // The helper is always horizontal. After the first call, the cached helper is returned
        // whatever layout manager is passed.
        return orientationHelper ?: OrientationHelper.createHorizontalHelper(layoutManager)
            .also { orientationHelper = it }
    }

    private fun checkSnapPositionChanged(recyclerView: RecyclerView) {
        val snapPosition = findSnapPosition(recyclerView)
        // Duplicate positions are filtered here, so the listener only hears about real changes,
        // including a change to -1.
        if (this.snapPosition != snapPosition) {
            setSnapPositionTo(snapPosition)
        }
    }

    private fun setSnapPositionTo(snapPosition: Int) {
        listener?.onSnapPositionChanged(snapPosition)
        this.snapPosition = snapPosition
    }
}
