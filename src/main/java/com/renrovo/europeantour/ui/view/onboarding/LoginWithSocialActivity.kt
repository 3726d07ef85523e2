/*
 * Hosts a web page for social sign-in and watches its navigations to pull a login or registration
 * token out of the redirect URL. onCreate sets up observers on EndpointViewModel's endpoint
 * resource, whose emitted URL is loaded into the WebView, and then asks it for the page matching
 * the ExternalUrlType extra. When the WebViewClient sees a token on a redirect to the login
 * endpoint, it hands the token to UserViewModel, and success on socialLoggingIn opens the mailing
 * list screen. Errors from either view model, or an error redirect, show a dialog whose positive
 * button leaves this screen.
 */
package com.renrovo.europeantour.ui.view.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.golf.model.Environment.ExternalUrlType
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.dialogs.MessageDialogFragment
import com.renrovo.europeantour.ui.utils.LogUtils
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.showErrorDialog
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.EndpointViewModel
import com.renrovo.europeantour.ui.viewmodel.UserViewModel
import java.util.Locale

class LoginWithSocialActivity : BaseActivity(), MessageDialogFragment.ButtonClickListener {

    private lateinit var viewModel: EndpointViewModel
    private lateinit var userViewModel: UserViewModel

    /**
     * Intercepts each navigation; returning true stops the WebView from loading that URL, so only
     * token or error redirects are consumed and every other URL, or a token redirect whose token
     * is missing, falls through to default handling.
     */
    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (url != null) {
                // Query and fragment may carry login tokens, so they are not logged
                LogUtils.log("LoginWithSocialActivity", "GigyaUrl = ${url.substringBefore("#").substringBefore("?")}")
                // The endpoint match is case-insensitive, while the parameter checks below run on
                // the unchanged URL.
                val lowerCaseUrl = url.toLowerCase(Locale.getDefault())
                if (lowerCaseUrl.contains("https://socialize.eu1.gigya.com/gs/gslogin.aspx")) {
                    if (url.contains("access_token")) {
                        // Tokens arrive in the fragment, which getQueryParameter does not read, so
                        // '#' becomes '?'; e.g. gslogin.aspx#access_token=abc&x_newUser=true
                        // yields token abc and newUser true.
                        val queryUrl = url.replace("#", "?")
                        val token = Uri.parse(queryUrl).getQueryParameter("access_token")
                        val newUser = Uri.parse(queryUrl).getQueryParameter("x_newUser")

                        LogUtils.log("LoginWithSocialActivity", "\nnewUser = $newUser \ntoken received = ${token != null}")
                        if (token != null) {
                            // toBoolean is true only for the text "true" in any case, so a missing
                            // or other x_newUser counts as an existing user.
                            userViewModel.loginWithSocialToken(token, newUser?.toBoolean() ?: false)
                            return true
                        }
                    } else if (url.contains("x_regToken")) {
                        val token = Uri.parse(url.replace("#", "?")).getQueryParameter("x_regToken")
                        // A registration redirect counts as a new user unless existingLoginID
                        // appears anywhere in the URL.
                        val newUser = !url.contains("existingLoginID")

                        LogUtils.log("LoginWithSocialActivity", "\nnewUser = $newUser \ntoken received = ${token != null}")
                        if (token != null) {
                            userViewModel.registerWithSocialToken(token, newUser)
                            return true
                        }
                    } else if (url.contains("error")) {
                        // Only '+' is turned into a space, so error_description=access+denied
                        // shows "access denied"; without that key, substringAfter yields the whole
                        // URL as the message.
                        showErrorDialog(message = url.substringAfter("error_description=").replace("+", " "), buttonClickListener = this@LoginWithSocialActivity)
                        return true
                    }
                }
            }
            return super.shouldOverrideUrlLoading(webView, url)
        }
    }

    override fun onPositiveClick(dialog: DialogFragment) {
        // The positive button of every error dialog on this screen leaves it through back
        // navigation.
        onBackPressed()
    }

    override fun onNegativeClick(dialog: DialogFragment) {
        // Not used.
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login_with_social)

        val extras = intent?.extras
        val subNavPage = extras?.getString("EXTRA_SUB_NAV_PAGE")

        // Both view models come from the same provider and factory, scoped to this activity.
        val viewModelProvider = ViewModelProviders.of(this, viewModelFactory)
        viewModel = viewModelProvider[EndpointViewModel::class.java]
        userViewModel = viewModelProvider[UserViewModel::class.java]

        viewModel.endpointUrlResource.apply {
            liveData.observe(this@LoginWithSocialActivity, Observer { url ->
                val webView = findViewById<WebView>(R.id.web_view)
                // Removes the "; wv" marker from the default user agent so the page sees a
                // browser-style agent.
                val newUserAgent = webView.settings.userAgentString.replace("; wv", "")
                webView.settings.userAgentString = newUserAgent
                webView.settings.javaScriptEnabled = true
                webView.webViewClient = webViewClient
                Log.d("LoginWithSocialActivity", "Load social page url = $url")
                webView.loadUrl(url)
            })

            // Both resources drive the same loader view, so whichever updates last sets its state.
            this.loading.observe(this@LoginWithSocialActivity, Observer { state ->
                val progressLayout = findViewById<FrameLayout>(R.id.loader)
                progressLayout.applyLoaderState(state)
            })

            this.error.observe(this@LoginWithSocialActivity, Observer { error ->
                Log.e("LoginWithSocialActivity", "error = ${error.localizedMessage}")
                showErrorDialog(buttonClickListener = this@LoginWithSocialActivity)
            })
        }

        // The as? cast turns a missing or other-type extra into null, which skips loadExternalUrl
        // below and gives an empty event name.
        val socialType = intent?.getSerializableExtra("SOCIAL_URL") as? ExternalUrlType
        val isSignup = intent?.getBooleanExtra("SIGN_UP_EXTRA", false) ?: false

        // The event name joins mode and provider, e.g. FACEBOOK with SIGN_UP_EXTRA true gives
        // SignUp-Facebook; any other type leaves the title unchanged.
        val eventName = if (socialType == ExternalUrlType.GOOGLE) {
            findViewById<AppCompatTextView>(R.id.titleText).setText(R.string.login_with_google)
            if (isSignup) "SignUp-Google" else "SignIn-Google"
        } else if (socialType == ExternalUrlType.FACEBOOK) {
            findViewById<AppCompatTextView>(R.id.titleText).setText(R.string.login_with_facebook)
            if (isSignup) "SignUp-Facebook" else "SignIn-Facebook"
        } else
            ""


        socialType?.let {
            viewModel.loadExternalUrl(it)
        }

        analyticsManager.logSelectContent(eventName)

        userViewModel.socialLoggingIn.apply {
            liveData.observe(this@LoginWithSocialActivity, Observer {
                // Opens the mailing list via navigator with true and the sub-nav page taken from
                // this activity's intent.
                navigator.openMailingList(this@LoginWithSocialActivity, true, subNavPage)
            })

            this.loading.observe(this@LoginWithSocialActivity, Observer { state ->
                val progressLayout = findViewById<FrameLayout>(R.id.loader)
                progressLayout.applyLoaderState(state)
            })

            this.error.observe(this@LoginWithSocialActivity, Observer { error ->
                Log.e("LoginWithSocialActivity", "error=${error.localizedMessage}")
                showErrorDialog(buttonClickListener = this@LoginWithSocialActivity)
            })
        }
    }

    companion object {
        /**
         * The keys written here must match the ones onCreate reads back.
         */
        fun newLoginIntent(context: Context, url: ExternalUrlType, isSignUp: Boolean, subNavPage: String?) = Intent(context, LoginWithSocialActivity::class.java).apply {
            putExtra("SOCIAL_URL", url)
            putExtra("SIGN_UP_EXTRA", isSignUp)
            putExtra("EXTRA_SUB_NAV_PAGE", subNavPage)
        }
    }
}
