/*
 * Decides how a clicked statistics link is opened. A non-null url goes through the fragment's
 * navigator, either to an external browser or to the share flow depending on isExternal, and true
 * reports it as handled. A null url returns false.
 */
package com.renrovo.europeantour.ui.view.statistics

import android.webkit.WebView
import com.renrovo.europeantour.ui.utils.WebViewListener

class StatisticsLinkHandler(private val fragment: StatisticsFragment, private val colorRes: Int) : WebViewListener {
    override fun shouldHandleUrl(view: WebView?, url: String?, isExternal: Boolean): Boolean {
        return url?.let {
            if (isExternal) {
                // open in external browser
                fragment.navigator.openWebUrl(fragment.activity, it, colorRes)
            } else {
                // open in sharable browser
                fragment.navigator.shareUrl(fragment.context!!, it, colorRes)
            }
            true
        } ?: false
    }
}
