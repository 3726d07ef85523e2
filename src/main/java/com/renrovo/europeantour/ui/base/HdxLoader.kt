/*
 * Loader states, each carrying the View visibility a loader should take.
 */
package com.renrovo.europeantour.ui.base

import android.view.View

sealed class HdxLoader(val visibility: Int) {
    object Show : HdxLoader(View.VISIBLE)
    object Hide : HdxLoader(View.GONE)
}
