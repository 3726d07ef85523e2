/*
 * Signs the user in with email and password and then routes them onward. Both inputs feed
 * UserViewModel: each change re-checks that neither field is empty, validation hooks report back
 * through emailError and passwordError, and login starts from the password field's done action or
 * the throttled button. When loginResult succeeds, the screen opens the My Tour sub-page named in
 * the launch intent if there is one, and otherwise opens home.
 */
package com.renrovo.europeantour.ui.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.bindLoaderVisibility
import com.renrovo.europeantour.ui.utils.observeResource
import com.renrovo.europeantour.ui.utils.showUserError
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.UserViewModel
import golf.api.error.ValidationException
import app.extensions.changeStatusBarColor
import kotlinx.android.synthetic.main.activity_signin.*

/**
 * Activity where the user can Sign In the app using his credentials (email and password)
 * Here, users can also be redirect to:
 *          - Reset password
 */
class SignInActivity : BaseActivity() {

    // Assigned in onCreate before any listener that calls submitCredentials is attached.
    private lateinit var userViewModel: UserViewModel

    companion object IntentFactory {

        /**
         * subPage may be null, and a null extra reads back as null on login, which sends the user
         * home.
         */
        fun createIntent(context: Context, subPage: String?): Intent {
            return Intent(context, SignInActivity::class.java).apply {
                putExtra("EXTRA_SUB_NAV_PAGE", subPage)
            }
        }
    }

    /**
     * Handle the creation logic
     *
     * @param savedInstanceState is current activity state container
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signin)

        // Status bar tint via the status bar library
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorSecondary))

        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel::class.java)

        // A change in either field re-checks both, since submitCredentials reads the current text
        // of each.
        inputEmail.onInputListener = { submitCredentials() }
        inputPassword.onInputListener = { submitCredentials() }

        // Results arrive through emailError and passwordError, which are observed below.
        inputEmail.onValidationListener = { userViewModel.isEmailValid(it) }
        inputPassword.onValidationListener = { userViewModel.isPasswordValid(it) }

        observeResource(userViewModel.emailError, success = {
            inputEmail.setValid(it)
            if (it.errorCode == 101) {
                inputEmail.setErrorMessageResource(R.string.error_email_invalid)
            }
        })
        observeResource(userViewModel.passwordError, success = {
            inputPassword.setValid(it)
            if (it.errorCode == 101) {
                // As for email, only code 101 sets this message.
                inputPassword.setErrorMessageResource(R.string.error_password_invalid)
            }
        })

        observeResource(userViewModel.allFieldsFilled, success = {
            signin_btn.isEnabled = it
        })

        // The sub-page extra is read when login succeeds, not at creation, and a missing intent or
        // extra gives null.
        observeResource(userViewModel.loginResult, success = {
            val subPage: String? = intent?.extras?.getString("EXTRA_SUB_NAV_PAGE")
            if (subPage != null) {
                this.navigator.openMyTourSection(this, subPage)
            } else {
                // NEW_TASK together with CLEAR_TASK, when applied to the launch, starts home in a
                // fresh task with no sign-in screen behind it.
                this.navigator.openHome(this, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }, failure = {
            when (it) {
                is ValidationException -> showUserError(it)
            }
        }, loading = bindLoaderVisibility(loader))

        // The keyboard done action calls login directly without throttling, unlike the button
        // below.
        inputPassword.onDoneListener = { userViewModel.login(inputEmail.inputText, inputPassword.inputText) }
        signin_btn.throttleClicks { userViewModel.login(inputEmail.inputText, inputPassword.inputText) }

        // Hands over the typed email, which may be empty, so the reset screen starts prefilled.
        forgot_btn.throttleClicks { navigator.openResetPassword(this, inputEmail.inputText) }

        back_btn.throttleClicks { onBackPressed() }

        userViewModel.loadUser()

        // Runs on every onCreate, so a recreated activity logs again.
        analyticsManager.logSelectContent("SignIn-EmailPassword")
    }

    /**
     * Controls the submit mechanism inside SignInActivity
     */
    private fun submitCredentials() {
        userViewModel.checkFieldsEmpty(inputEmail.inputText, inputPassword.inputText)
    }
}
