/*
 * Shows a URL in a WebView whose toolbar, status bar and progress spinner take a colour passed in
 * the launching intent. Loading waits until InternalDomainUrlsViewModel delivers the
 * internal-domain list, then hands the URL, the domains and a listener to WebViewUtils.loadPage.
 * The listener counts each URL it is asked about. The hardware back key unwinds that count through
 * WebView history before closing, while the toolbar back button closes at once.
 */
package com.renrovo.europeantour.ui.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.WebViewListener
import com.renrovo.europeantour.ui.utils.WebViewUtils
import com.renrovo.europeantour.ui.view.widget.ToolbarView
import com.renrovo.europeantour.ui.viewmodel.InternalDomainUrlsViewModel

class InternalNavigationWebViewActivity : BaseActivity() {

    companion object IntentFactory {
        /**
         * toolbarColor must be a colour resource id, not a colour value, because onCreate passes
         * it to setBackgroundResource and ContextCompat.getColor.
         */
        fun createIntent(context: Context, url: String, @ColorRes toolbarColor: Int): Intent {
            val intent = Intent(context, InternalNavigationWebViewActivity::class.java)
            intent.putExtra("EXTRA_URL", url)
            intent.putExtra("EXTRA_TOOLBAR_COLOR", toolbarColor)
            return intent
        }
    }

    /**
     * Raised for each non-null URL the listener reports and lowered on each back step; it is kept
     * apart from the WebView's own history list.
     */
    private var historyDepth: Int = 0
    private var currentUrl: String? = null

    private fun goBackOrFinish() {

        // For example, after two reported URLs, two back presses call goBack and the third
        // finishes the activity.
        if (historyDepth > 0) {
            historyDepth--

            findViewById<WebView>(R.id.web_view).goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_internal_navigation)

        // A missing extra gives an empty URL, which is still loaded and shared.
        val url: String = intent?.extras?.getString("EXTRA_URL", "") ?: ""

        // Falls back to colorPrimary when the extra is absent.
        @ColorRes val toolbarColor = intent?.extras?.getInt("EXTRA_TOOLBAR_COLOR", R.color.colorPrimary)
            ?: R.color.colorPrimary

        findViewById<ToolbarView>(R.id.toolbar).apply {
            setBackgroundResource(toolbarColor)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.statusBarColor = ContextCompat.getColor(this, toolbarColor)

        findViewById<ProgressBar>(R.id.progress_bar)?.apply {
            indeterminateDrawable?.setColorFilter(
                ContextCompat.getColor(this@InternalNavigationWebViewActivity, toolbarColor),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        }


        val internalDomainUrlsViewModel =
            ViewModelProviders.of(this, viewModelFactory)[InternalDomainUrlsViewModel::class.java]

        // Runs again for every new domain list, each time enabling JavaScript, DOM storage and
        // wide viewport and calling loadPage with the start URL.
        internalDomainUrlsViewModel.domainUrlsState.liveData.observe(this, Observer { internalDomains ->
            findViewById<FrameLayout>(R.id.loading_layout)?.visibility = View.VISIBLE

            // Use JavaScript
            findViewById<WebView>(R.id.web_view)?.settings?.javaScriptEnabled = true
            findViewById<WebView>(R.id.web_view)?.settings?.domStorageEnabled = true
            findViewById<WebView>(R.id.web_view)?.settings?.useWideViewPort = true
            WebViewUtils.loadPage(
                findViewById<WebView>(R.id.web_view),
                url,
                internalDomains,
                true,
                object : WebViewListener {
                    override fun shouldHandleUrl(view: WebView?, newUrl: String?, isFollowingRedirects: Boolean): Boolean {
                        if (newUrl == null) {
                            return false
                        }

                        // Every call counts, redirects included, since isFollowingRedirects is not
                        // checked.
                        historyDepth++
                        currentUrl = newUrl

                        return false
                    }
                },
                findViewById<FrameLayout>(R.id.loading_layout)
            )
        })

        // Shares the start URL from the intent, not currentUrl.
        findViewById<ToolbarView>(R.id.toolbar).onShareClickListener = {
            val shareBody = url
            val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
            startActivity(sharingIntent)
        }

        findViewById<ToolbarView>(R.id.toolbar).onBackClickListener = {
            finish()
        }
    }

    /**
     * Only the ACTION_DOWN of the back key is consumed; other keys and actions go to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    goBackOrFinish()

                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }
}
