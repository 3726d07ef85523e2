/*
 * A shared () -> Unit that ignores the call, used as ToolbarView's default back handler.
 */
package com.renrovo.europeantour.ui.view.widget

internal object EmptyBackAction : () -> Unit {
    override fun invoke() {
        // DO NOTHING
    }
}
