/*
 * A shared () -> Unit that ignores the call, used as ToolbarView's default share handler.
 */
package com.renrovo.europeantour.ui.view.widget

internal object EmptyShareAction : () -> Unit {
    override fun invoke() {
        // DO NOTHING
    }
}
