/*
 * Sets up WebViews to load a page and route later navigations to a WebViewListener, with URL
 * helpers for host and path comparison. loadPage and loadPageExternal apply the same settings and
 * load the start URL with a trailing slash. Each installs a client that lets the WebView follow
 * links itself until the first page finishes. After that, any URL that differs from the start URL
 * goes to callback.shouldHandleUrl, and loadPage also reports whether its host is in the internal
 * list. setWebViewDataSuffix gives non-main processes their own WebView data directory, and the
 * WebViewUtils object forwards to the extensions.
 */
package com.renrovo.europeantour.ui.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.net.URI

fun String.isSameHost(url: String): Boolean {
    val host1 = this@isSameHost.getHost()
    if (host1 == null) return false
    val host2 = url.getHost()
    if (host2 == null) return false
    if (host1.isBlank() || host2.isBlank()) return false
    return host1.equals(host2)
}

fun String.isInternalDomain(internalDomainUrls: List<String>): Boolean {
    // Every entry is checked, even after a match, and an empty list gives false.
    var resultHost = false
    internalDomainUrls.forEach {
        if (this.isSameHost(it)) resultHost = true
    }
    return resultHost
}

/**
 * Compares two urls after turning "/?" into "?" and adding a trailing slash where needed.
 */
fun isSameUrlNormalized(firstUrl: String?, secondUrl: String?): Boolean {
    var result = false
    if (firstUrl != null && secondUrl != null) {
        try {
            result = isSameUrlIgnoringSlash(
                withTrailingSlash(firstUrl.replace("/?", "?")),
                withTrailingSlash(secondUrl.replace("/?", "?"))
            )
        } catch (e: Exception) {
        }
    }
    return result
}

@Suppress("BooleanMethodIsAlwaysInverted")
fun isSameUrlIgnoringSlash(webUrl: String?, url: String?): Boolean {
    return try {
        // Equal strings, including two nulls, match without parsing.
        if (webUrl == url) return true

        // Query and fragment are ignored, but the path is compared exactly, so "/p" and "/p/"
        // differ. A null or unparsable URL throws here and gives false.
        val url0 = URI(webUrl)
        val url1 = URI(url)

        url0.scheme == url1.scheme &&
                url0.host == url1.host &&
                url0.path == url1.path &&
                url0.port == url1.port
    } catch (e: Exception) {
        false
    }
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView.loadPage(
    webUrl: String,
    internalDomainUrls: List<String> = emptyList(),
    javaScriptEnabled: Boolean = true,
    callback: WebViewListener,
    loadingView: View? = null,
    swipeRefreshLayout: SwipeRefreshLayout? = null
) {
    settings.useWideViewPort = true

    // The block's last expression is the javaScriptEnabled argument, because a parameter takes
    // precedence over the settings property of the same name. The also step then writes that value
    // into the settings.
    settings.run {
        loadWithOverviewMode = true
        userAgentString = "ET-mobileapp"
        javaScriptEnabled
    }.also {
        this.settings.javaScriptEnabled = it
    }

    webViewClient = object : WebViewClient() {
        // Stays false until the first onPageFinished and is never reset, so redirects during the
        // first load stay in the WebView.
        private var pageFinished = false

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            pageFinished = true
            callback.onPageLoaded(view, url)
            // Once any page finishes, the loading view is hidden, pull-to-refresh is re-enabled
            // and its spinner stops.
            loadingView?.visibility = View.GONE
            swipeRefreshLayout?.let {
                it.isEnabled = true
                it.isRefreshing = false
            }
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // Every request passes through to the default handling.
            return super.shouldInterceptRequest(view, request)
        }

        @Suppress("Deprecation", "DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Navigation back to the start URL is always left to the WebView.
            val isSameUrl = isSameUrlIgnoringSlash(url, webUrl)
            return if (pageFinished && !isSameUrl) {
                // The listener's return value decides: true means the WebView does not load the
                // URL. The third argument says whether the URL's host matches one of
                // internalDomainUrls, and a null url gives false.
                callback.shouldHandleUrl(
                    view,
                    url,
                    url?.isInternalDomain(internalDomainUrls) ?: false
                )
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    LogUtils.instance.log("WebExt", "LoadPage into WebView: $webUrl")

    // A trailing slash is added only when the URL has neither one nor a query.
    loadUrl(withTrailingSlash(webUrl))

    if (swipeRefreshLayout != null) {
        swipeRefreshLayout.setOnRefreshListener {
            // Refresh reloads the start URL, not whatever page is currently showing.
            loadUrl(withTrailingSlash(webUrl))
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView.loadPageExternal(
    webUrl: String,
    javaScriptEnabled: Boolean,
    callback: WebViewListener,
    loadingView: View?,
    swipeRefreshLayout: SwipeRefreshLayout?
) {
    // The setup matches loadPage, but there is no internal-domain list, so shouldHandleUrl always
    // receives false as its third argument.
    settings.useWideViewPort = true

    settings.run {
        loadWithOverviewMode = true
        userAgentString = "ET-mobileapp"
        javaScriptEnabled
    }.also {
        this.settings.javaScriptEnabled = it
    }

    webViewClient = object : WebViewClient() {
        private var pageFinished = false

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            pageFinished = true
            callback.onPageLoaded(view, url)
            loadingView?.visibility = View.GONE
            swipeRefreshLayout?.let {
                it.isEnabled = true
                it.isRefreshing = false
            }
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        @Suppress("Deprecation", "DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val isSameUrl = isSameUrlIgnoringSlash(url, webUrl)
            return if (pageFinished && !isSameUrl) {
                callback.shouldHandleUrl(
                    view,
                    url,
                    false
                )
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    LogUtils.instance.log("WebExt", "LoadPage into WebView: $webUrl")

    loadUrl(withTrailingSlash(webUrl))

    if (swipeRefreshLayout != null) {
        swipeRefreshLayout.setOnRefreshListener {
            loadUrl(withTrailingSlash(webUrl))
        }
    }
}

fun String.getHost(): String? {
    return try {
        // Uri.parse does not validate, so a string without a scheme such as "a.com/x" yields a
        // null host rather than an exception.
        val url = Uri.parse(this)
        url.host
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun withTrailingSlash(url: String): String {
    if (url.endsWith("/").not() && url.contains("?").not()) {
        return url.plus("/")
    }

    return url
}

/**
 * Sets the WebView data directory suffix to the current process name
 * when the current process is not the application's main process.
 */
fun Context.setWebViewDataSuffix() {
    try {
        // From Android P, processes cannot share a WebView data directory, so each non-main
        // process uses its own suffix. The suffix must be set before any WebView is used in that
        // process; a late call throws and is only logged.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
            val process = this.getCurrentProcessName()
            if (process != null) {
                if (this.applicationContext?.packageName != process) {
                    WebView.setDataDirectorySuffix(process)
                }
            }
        }
    } catch (exception: Exception) {
        Log.e("WebView", exception.localizedMessage)
    }
}

fun Context.getCurrentProcessName(): String? {
    // Finds this process by matching its pid in the running app processes. If there is no
    // ActivityManager or no match, the result is null.
    val am = this.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    if (am != null) {
        for (info in am.runningAppProcesses) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName
            }
        }
    }

    return null
}

/**
 * The functions of this file as callers name them.
 */
object WebViewUtils {
    /**
     * Forwards with the WebView as the first argument, keeping the same defaults as the extension.
     */
    fun loadPage(
        webView: WebView,
        webUrl: String,
        internalDomainUrls: List<String> = emptyList(),
        javaScriptEnabled: Boolean = true,
        callback: WebViewListener,
        loadingView: View? = null,
        swipeRefreshLayout: SwipeRefreshLayout? = null
    ) = webView.loadPage(webUrl, internalDomainUrls, javaScriptEnabled, callback, loadingView, swipeRefreshLayout)

    fun loadPageExternal(
        webView: WebView,
        webUrl: String,
        javaScriptEnabled: Boolean,
        callback: WebViewListener,
        loadingView: View?,
        swipeRefreshLayout: SwipeRefreshLayout?
    ) = webView.loadPageExternal(webUrl, javaScriptEnabled, callback, loadingView, swipeRefreshLayout)

    fun setWebViewDataSuffix(context: Context) = context.setWebViewDataSuffix()
}
