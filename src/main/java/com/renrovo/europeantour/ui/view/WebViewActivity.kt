/*
 * Shows a web page in a WebView. The toolbar, status bar, progress bar and swipe-refresh are
 * tinted with a colour resource passed by the caller. The page loads only after
 * InternalDomainUrlsViewModel emits its URL list, through loadPage with a listener that decides
 * which navigations stay in the view. That listener and navigateBack share depth and currentUrl: a
 * redirect to a new URL raises depth, and each back press steps the WebView back one level until
 * depth is 0, after which the activity finishes.
 */
package com.renrovo.europeantour.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.WebViewListener
import com.renrovo.europeantour.ui.utils.isSameUrlIgnoringSlash
import com.renrovo.europeantour.ui.utils.loadPage
import com.renrovo.europeantour.ui.viewmodel.InternalDomainUrlsViewModel
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity() {

    // Number of redirect steps that navigateBack can still undo with goBack.
    private var depth = 0
    // The last redirect URL that was counted. Clearing it on back means a redirect to the same URL
    // afterwards counts again.
    private var currentUrl = ""
    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_TOOLBAR_COLOR = "EXTRA_TOOLBAR_COLOR"
        /**
         * drawableToolbarColor is a colour resource id, not a colour value. onCreate passes it to
         * setBackgroundResource and to ContextCompat.getColor.
         */
        fun buildIntent(context: Context,url: String,drawableToolbarColor: Int): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TOOLBAR_COLOR, drawableToolbarColor)
            return intent
        }
    }

    // For example, after two distinct redirects depth is 2: the first two back presses call goBack
    // and the third finishes the activity.
    private fun navigateBack() = if (depth > 0) { depth--; currentUrl = ""; web_view.goBack() } else finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        val url = intent?.extras?.getString(EXTRA_URL, "") ?: ""
        val toolbarColor = intent?.extras?.getInt(EXTRA_TOOLBAR_COLOR, R.color.colorPrimary) ?: R.color.colorPrimary
        val tOOLBAR = toolbar
        tOOLBAR.setBackgroundResource(toolbarColor)

        // Window.statusBarColor is available only from Lollipop, so older devices keep their
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window.statusBarColor = ContextCompat.getColor(this, toolbarColor)


        loading_progressbar?.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(this, toolbarColor), PorterDuff.Mode.SRC_IN)
        rl_container.setColorSchemeResources(toolbarColor)


        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(InternalDomainUrlsViewModel::class.java)
        // Each emission of the URL list loads the original url again.
        viewModel.domainUrlsState.liveData.observe(this, Observer { urls ->

            loader?.visibility = View.VISIBLE
            web_view.loadPage(url,
                    urls,
                    javaScriptEnabled = true,
                    callback = object : WebViewListener {
                        // A null URL returns false. A redirect also returns false, and adds one
                        // level of depth only if it differs from currentUrl, ignoring a trailing
                        // slash. Any other URL is passed to navigator.dispatchUrl with the toolbar
                        // colour and returns true.
                        override fun shouldHandleUrl(webView: WebView?, newUrl: String?, isRedirect: Boolean): Boolean {
                            return when {
                                newUrl == null -> false
                                isRedirect -> {
                                    if (!isSameUrlIgnoringSlash(newUrl, currentUrl)) {
                                        depth += 1
                                        currentUrl = newUrl
                                    }
                                    false
                                }
                                else -> {
                                    this@WebViewActivity.navigator.dispatchUrl(this@WebViewActivity, newUrl, toolbarColor)
                                    true
                                }
                            }
                        }
                    },
                    loadingView = loader,
                    swipeRefreshLayout = rl_container)
        })

        // Shares the URL the activity was opened with, not the page currently shown, as plain
        // text.
        toolbar.onShareClickListener = { startActivity(android.content.Intent().apply { action = android.content.Intent.ACTION_SEND; type = "text/plain"; putExtra(android.content.Intent.EXTRA_TEXT, url) }) }
        toolbar.onBackClickListener = { navigateBack() }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            // Only a back key-down is taken over; every other key event goes to the default
            // handling.
            event == null || event.action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK -> super.onKeyDown(keyCode, event)
            else -> { navigateBack(); return true }
        }
    }
}
