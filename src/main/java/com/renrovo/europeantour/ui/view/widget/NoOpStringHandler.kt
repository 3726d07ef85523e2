/*
 * A shared (String) -> Unit that discards its argument and does nothing.
 */
package com.renrovo.europeantour.ui.view.widget

internal object NoOpStringHandler : (String) -> Unit {
    override fun invoke(p1: String) {
        // DO NOTHING
    }
}
