/*
 * Hosts a password-change form whose three OnBoardingEditText fields feed UserViewModel, which
 * reports per-field errors, whether all fields are filled, and the outcome of saving. Every edit
 * in any field calls submit so the view model re-checks emptiness, and the allFieldsFilled result
 * enables or disables the continue button. Tapping continue sends all three inputs to
 * changePassword. A save result closes the screen, while a ValidationException opens an error
 * dialog. Observers are registered before loadUser runs at the end of onCreate.
 */
package com.renrovo.europeantour.ui.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.observeResource
import com.renrovo.europeantour.ui.utils.showErrorDialog
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.view.widget.OnBoardingEditText
import com.renrovo.europeantour.ui.viewmodel.UserViewModel
import golf.api.error.ValidationException

class ChangePasswordActivity : BaseActivity() {

    private lateinit var viewModel: UserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        this.changeStatusBarColor(ContextCompat.getColor(this, R.color.colorSecondary))
        // The inherited viewModelFactory builds the UserViewModel, and ViewModelProviders keeps
        // the same instance for this activity across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel::class.java)

        // All three fields share one listener, so the button state is recomputed from every field,
        // not just the one being edited.
        findViewById<OnBoardingEditText>(R.id.oldPassword).onInputListener = { submit() }
        findViewById<OnBoardingEditText>(R.id.newPassword).onInputListener = { submit() }
        findViewById<OnBoardingEditText>(R.id.confirmPassword).onInputListener = { submit() }

        // Old-password errors mark only the first field, and error code 101 also swaps in the
        // invalid-password message.
        observeResource(viewModel.passwordError, success = {
            findViewById<OnBoardingEditText>(R.id.oldPassword).setValid(it)
            when (it.errorCode) {
                101 ->
                    findViewById<OnBoardingEditText>(R.id.oldPassword).setErrorMessageResource(R.string.error_password_invalid)
            }
        })

        // New-password errors are applied to both the new and confirm fields, so the two always
        // show the same validity and message.
        observeResource(viewModel.newPasswordError, success = {
            findViewById<OnBoardingEditText>(R.id.newPassword).setValid(it)
            findViewById<OnBoardingEditText>(R.id.confirmPassword).setValid(it)
            when (it.errorCode) {
                101 -> {
                    findViewById<OnBoardingEditText>(R.id.newPassword).setErrorMessageResource(R.string.error_password_invalid)
                    findViewById<OnBoardingEditText>(R.id.confirmPassword).setErrorMessageResource(R.string.error_password_invalid)
                }
            }
        })
        observeResource(viewModel.allFieldsFilled,
            success = { findViewById<AppCompatButton>(R.id.continue_btn).isEnabled = it })

        // Any value on saving.liveData finishes the activity, whatever its payload.
        viewModel.saving.liveData.observe(this, Observer { finish() })
        viewModel.saving.error.observe(this, Observer {
            // Only ValidationException is shown to the user. Any other error type reaching this
            // observer is ignored.
            if (it is ValidationException) {
                Log.e("EditProfileActivity", "User error: ${it.errorDetails}")
                // Blank details fall back to the generic text; for example, errorDetails of "" or
                // "  " shows error_change_password.
                val message = if (it.errorDetails.isNotBlank()) it.errorDetails else getString(R.string.error_change_password)
                showErrorDialog(it, message = message, tag = "change_password_error")
            }
        })

        findViewById<AppCompatButton>(R.id.continue_btn).throttleClicks {
            // Reads the fields' current text at click time, so the latest edits are always what
            // gets submitted.
            viewModel.changePassword(findViewById<OnBoardingEditText>(R.id.oldPassword).inputText,
                findViewById<OnBoardingEditText>(R.id.newPassword).inputText,
                findViewById<OnBoardingEditText>(R.id.confirmPassword).inputText)
        }

        findViewById<AppCompatImageView>(R.id.back_btn).throttleClicks { onBackPressed() }

        // Runs last, once every observer above is in place.
        viewModel.loadUser()
    }

    /**
     * The listeners ignore this return value. The continue button changes only through the
     * allFieldsFilled observer.
     */
    private fun submit() =
        viewModel.checkFieldsEmpty(findViewById<OnBoardingEditText>(R.id.oldPassword).inputText,
            findViewById<OnBoardingEditText>(R.id.newPassword).inputText,
            findViewById<OnBoardingEditText>(R.id.confirmPassword).inputText)

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ChangePasswordActivity::class.java)
        }
    }
}
