/*
 * Tells buildScoreRow which scorecard row it draws, and so which cell backgrounds it uses.
 */
package com.renrovo.europeantour.ui.view.score

enum class HoleRowType {
    HOLE, PAR, RESULTS
}
