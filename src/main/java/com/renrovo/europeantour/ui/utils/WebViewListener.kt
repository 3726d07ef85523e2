/*
 * Defines callbacks for WebView URL handling, where onPageLoaded defaults to doing nothing.
 */
package com.renrovo.europeantour.ui.utils

import android.webkit.WebView

interface WebViewListener {
    fun shouldHandleUrl(view: WebView?, url: String?, isInternalDomain: Boolean): Boolean
    fun onPageLoaded(view: WebView?, url: String?) {}
}
