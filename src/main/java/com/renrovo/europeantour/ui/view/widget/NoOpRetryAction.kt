/*
 * A shared () -> Unit whose invoke has no effect, for use wherever a callback is required.
 */
package com.renrovo.europeantour.ui.view.widget

internal object NoOpRetryAction : () -> Unit {
    override fun invoke() {
        // DO NOTHING
    }
}
