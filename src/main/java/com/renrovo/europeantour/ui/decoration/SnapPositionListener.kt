package com.renrovo.europeantour.ui.decoration

/**
 * Callback for snap-position changes and raw scroll deltas.
 */
interface SnapPositionListener {
    fun onSnapPositionChanged(snapPosition: Int)
    fun onScrolled(dx: Int, dy: Int)
}
