/*
 * Lets the user request a password reset by email, with the field prefilled from the launching
 * intent. UserViewModel sits at the centre: each edit goes in through checkFieldsEmpty, and its
 * emailError, allFieldsFilled and resetPasswordResult streams drive the field, the button and
 * navigation to the end screen. Every observer is registered before loadUser is called, so its
 * outcome is observed.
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
import kotlinx.android.synthetic.main.activity_reset_password.*

/**
 * Activity where the user input his email address to reset the password.
 */
class ResetPasswordActivity : BaseActivity() {

    companion object IntentFactory {

        /**
         * Build the launch intent here, because the "EMAIL_EXTRA" key must match the one onCreate
         * reads back.
         */
        fun createIntent(context: Context, email: String): Intent {
            return Intent(context, ResetPasswordActivity::class.java).apply {
                putExtra("EMAIL_EXTRA", email)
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
        setContentView(R.layout.activity_reset_password)
        // Yields an empty string whether the intent, its extras or the key is missing.
        val email  = intent?.extras?.getString("EMAIL_EXTRA", "") ?: ""

        inputEmail.setInputText(email)

        // Status bar tint via the status bar library
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorSecondary))
        val userViewModel = ViewModelProviders.of(this, viewModelFactory)[UserViewModel::class.java]

        observeResource(userViewModel.currentUser, failure = {
            when (it) {
                is ValidationException -> showUserError(it)
            }
        })

        // Each edit is passed to checkFieldsEmpty, and the answer comes back through
        // allFieldsFilled, which enables reset_btn.
        inputEmail.onInputListener = { userViewModel.checkFieldsEmpty(it) }

        observeResource(userViewModel.allFieldsFilled, success = {
            reset_btn.isEnabled = it
        })

        observeResource(userViewModel.emailError, success = {
            inputEmail.setValid(it)

            if (it.errorCode == 101) {
                // Only error code 101 sets this message; for any other code no message resource is
                // set here.
                inputEmail.setErrorMessageResource(R.string.error_email_invalid)
            }
        })

        // On failure only a ValidationException is shown to the user, and other errors get no
        // handling in this block.
        observeResource(userViewModel.resetPasswordResult, success = {
            navigator.openResetPasswordEnd(this)
        }, failure = {
            when (it) {
                is ValidationException -> showUserError(it)
            }
        }, loading = bindLoaderVisibility(loader))

        // Sends the field's text at click time, so any edits to the prefilled email are used.
        reset_btn.throttleClicks { userViewModel.resetPassword(inputEmail.inputText) }

        toolbarView.onBackClickListener = { onBackPressed() }

        userViewModel.loadUser()
    }
}
