/*
 * Gates sign-up or sign-in behind two checkboxes, then routes the user according to the social
 * type passed in the intent. OK is enabled only while both the consent and terms boxes are ticked.
 * Pressing it sends Google users to the social login screen, starts the Facebook SDK login for
 * Facebook, and opens the name step for anything else. The Facebook path runs in order: register
 * the callback in onCreate, log in on click, receive the result through onActivityResult into
 * callbackManager, then run a Graph request whose callback calls userViewModel.loginWithFacebook.
 * The observed facebookLoginResult then either opens the mailing list or shows an error dialog,
 * while the terms and privacy labels open URLs resolved by EndpointViewModel.
 */
package com.renrovo.europeantour.ui.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.extensions.openUrl
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.observeResource
import com.renrovo.europeantour.ui.utils.showErrorDialog
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.EndpointViewModel
import com.renrovo.europeantour.ui.viewmodel.UserViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.golf.model.Environment
import org.json.JSONException

class SignUpChecksActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate. socialType is only put when
         * non-null, so a null type makes onCreate read null and take the default branch.
         */
        fun createIntent(context: Context, socialType: Environment.ExternalUrlType?, isSignUp: Boolean, subNavPage: String?): Intent {
            val intent = Intent(context, SignUpChecksActivity::class.java)
            socialType?.let { intent.putExtra("EXTRA_SIGNUP_SOCIAL_URL", it) }
            intent.putExtra("SIGN_UP_EXTRA", isSignUp)
            intent.putExtra("EXTRA_SUB_NAV_PAGE", subNavPage)
            return intent
        }

        /**
         * Fields in the companion are shared by every instance of this activity, and onCreate
         * overwrites them each time it runs.
         */
        private var signUpExtra: Boolean = false
        private var subNavPage: String? = null

        /**
         * The same manager is registered with LoginManager and fed from onActivityResult, which is
         * how Facebook results reach the registered callback.
         */
        private val callbackManager = CallbackManager.Factory.create()

        /**
         * Assigned in onCreate before any Facebook callback can reach handleFacebookResult.
         */
        private lateinit var userViewModel: UserViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_checks)

        this.changeStatusBarColor(ContextCompat.getColor(this, R.color.colorSecondary))

        // Passed on unchanged to whichever screen comes next.
        subNavPage = intent?.extras?.getString("EXTRA_SUB_NAV_PAGE")

        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel::class.java)

        val endpointViewModel = ViewModelProviders.of(this, viewModelFactory).get(EndpointViewModel::class.java)

        // Both label clicks feed this one observer, so every resolved terms or privacy URL is
        // opened here.
        observeResource(endpointViewModel.endpointUrlResource, { url ->
            openUrl(url)
        })
        findViewById<AppCompatTextView>(R.id.terms_label).throttleClicks {
            endpointViewModel.loadExternalUrl(Environment.ExternalUrlType.TERMS_OF_SERVICE)
        }

        findViewById<AppCompatTextView>(R.id.privacy_label).throttleClicks {
            endpointViewModel.loadExternalUrl(Environment.ExternalUrlType.PRIVACY_POLICY)
        }

        // A successful Facebook login continues to the mailing lists in the sign-up flow, with the
        // same sub-navigation page.
        observeResource(userViewModel.facebookLoginResult,
            success = {
                navigator.openMailingList(this, true, subNavPage)
            },
            failure = {
                showLoginError(it)
            },
            loading = {
                findViewById<FrameLayout>(R.id.loader).applyLoaderState(it)
            })

        // Either box changing recomputes the button; updateOkButton is not called at creation, so
        // until the first change the button keeps its initial state.
        findViewById<AppCompatCheckBox>(R.id.consent_checkbox).setOnCheckedChangeListener { buttonView, isChecked -> updateOkButton() }
        findViewById<AppCompatCheckBox>(R.id.terms_checkbox).setOnCheckedChangeListener { buttonView, isChecked -> updateOkButton() }

        // The safe cast yields null when the extra is missing or has another type, and null falls
        // through to the sign-up name branch.
        val socialType = intent?.getSerializableExtra("EXTRA_SIGNUP_SOCIAL_URL") as? Environment.ExternalUrlType
        signUpExtra = intent?.getBooleanExtra("SIGN_UP_EXTRA", false) ?: false

        // Registered only for Facebook and before any click, so the callback exists before the
        // login result can arrive.
        if (socialType == Environment.ExternalUrlType.FACEBOOK) {
            registerFacebookCallback()
        }

        findViewById<AppCompatButton>(R.id.ok_btn).throttleClicks {
            when (socialType) {
                Environment.ExternalUrlType.GOOGLE -> {
                    navigator.openLoginWithSocial(this@SignUpChecksActivity, socialType, signUpExtra, subNavPage)
                }
                Environment.ExternalUrlType.FACEBOOK -> {
                    startFacebookLogin()
                }
                else -> {
                    navigator.openSignUpName(this, subNavPage)
                }
            }
        }

        findViewById<AppCompatImageView>(R.id.back_btn).throttleClicks {
            onBackPressed()
        }

        // The analytics label depends only on the sign-up flag, for example true gives
        // SignUp-BeforeProceeding.
        val type = if (signUpExtra) "SignUp-BeforeProceeding" else "SignIn-BeforeProceeding"
        analyticsManager.logSelectContent(type)
    }

    private fun handleFacebookResult(result: LoginResult) {
        Log.d("FacebookLogin", "Result: $result")
        // The Graph request asks for profile fields, but its callback forwards only this token and
        // signUpExtra to the view model. The outcome returns through the facebookLoginResult
        // observer set up in onCreate.
        val accessToken = result.accessToken.token
        val request = GraphRequest.newMeRequest(result.accessToken) { jsonObject, response ->
            try {
                userViewModel.loginWithFacebook(accessToken, signUpExtra)
            } catch (e: JSONException) {
                Log.d("FacebookLogin", "Error ${e.stackTraceToString()}")
                e.printStackTrace()
            } catch (e: NullPointerException) {
                showFacebookLoginError()
            }
        }

        val parameters = Bundle()
        parameters.putString("fields", "id,first_name,last_name,email")
        request.parameters = parameters
        request.executeAsync()
    }

    private fun showLoginError(throwable: Throwable) {
        Log.d("FacebookLogin", throwable.stackTraceToString())
        showErrorDialog()
    }

    private fun showFacebookLoginError() {
        showErrorDialog()
    }

    private fun registerFacebookCallback() {
        Log.d("FacebookLogin", "Init")
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onError(exception: FacebookException) {
                    // An authorization error with a session still present logs out, so the next
                    // attempt starts without that session. Other errors and a cancel show nothing
                    // to the user.
                    if (exception is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut()
                    }
                }

                override fun onSuccess(result: LoginResult) {
                    handleFacebookResult(result)
                }

                override fun onCancel() {
                    Log.d("FacebookLogin", "Cancel")
                }
            })
    }

    private fun startFacebookLogin() {
        Log.d("FacebookLogin", "Facebook Click")
        // Uses the Facebook app when it is installed and otherwise falls back to the SDK's web
        // login.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
        LoginManager.getInstance().logInWithReadPermissions(
            this,
            listOf("email"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d("FacebookLogin", "OnFacebookResult, code:$resultCode, $data")
        // Forwarding every result here is what lets callbackManager hand Facebook results to the
        // callback registered in registerFacebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Enabled only when both boxes are checked, so unticking either one disables OK again.
     */
    private fun updateOkButton() {
        findViewById<AppCompatButton>(R.id.ok_btn).isEnabled =
                findViewById<AppCompatCheckBox>(R.id.consent_checkbox).isChecked && findViewById<AppCompatCheckBox>(R.id.terms_checkbox).isChecked
    }
}
