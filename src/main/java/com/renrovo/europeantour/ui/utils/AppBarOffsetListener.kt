package com.renrovo.europeantour.ui.utils

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns the app bar's offsets into states: EXPANDED at offset 0, COLLAPSED once the whole scroll
 * range is used, IDLE in between. Subclasses hear of each change of state once.
 */
abstract class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    /** Callers override this or the onOffsetChanged form below; either hears each change of state. */
    open fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) = onOffsetChanged(appBarLayout, state)

    open fun onOffsetChanged(appBarLayout: AppBarLayout?, state: State?) {}
}
