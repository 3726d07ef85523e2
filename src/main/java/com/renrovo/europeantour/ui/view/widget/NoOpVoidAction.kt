/*
 * A shared () -> Unit whose invoke returns at once with no effect.
 */
package com.renrovo.europeantour.ui.view.widget

internal object NoOpVoidAction : () -> Unit {
    override fun invoke() {
        // DO NOTHING
    }
}
