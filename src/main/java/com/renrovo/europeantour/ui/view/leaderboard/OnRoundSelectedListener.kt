/*
 * Callback interface that reports a selected round as an integer index.
 */
package com.renrovo.europeantour.ui.view.leaderboard

interface OnRoundSelectedListener {
    fun onSelected(index: Int)
}
