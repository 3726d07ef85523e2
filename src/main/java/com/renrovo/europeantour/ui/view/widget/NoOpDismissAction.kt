/*
 * A shared () -> Unit that ignores every call and returns Unit.
 */
package com.renrovo.europeantour.ui.view.widget

internal object NoOpDismissAction : () -> Unit {
    override fun invoke() {
        // DO NOTHING
    }
}
