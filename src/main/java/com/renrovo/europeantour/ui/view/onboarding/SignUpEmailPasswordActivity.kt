/*
 * Collects the email and password for sign-up and registers the user through UserViewModel. Every
 * edit sends both fields to checkFieldsEmpty, whose allFieldsFilled result enables the sign-up
 * button, while per-field validation goes to isEmailValid and isPasswordValid. Email errors come
 * back through emailError. Both the keyboard done action on the password field and the throttled
 * button call register, and a successful registerResult opens the next screen with the
 * sub-navigation page name passed to createIntent. loadUser is called after every observer is
 * registered, and its currentUser result prefills the email field.
 */
package com.renrovo.europeantour.ui.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.bindLoaderVisibility
import com.renrovo.europeantour.ui.utils.observeResource
import com.renrovo.europeantour.ui.utils.showUserError
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.view.widget.OnBoardingEditText
import com.renrovo.europeantour.ui.view.widget.ToolbarView
import com.renrovo.europeantour.ui.viewmodel.UserViewModel
import golf.api.error.ValidationException

class SignUpEmailPasswordActivity : BaseActivity() {

    private lateinit var viewModel: UserViewModel

    companion object {
        /**
         * The "EXTRA_SUB_NAV_PAGE" key must match the one read in onCreate; a null page name is
         * stored as-is and read back as null.
         */
        fun createIntent(context: Context, subNavPageName: String?): Intent {
            val intent = Intent(context, SignUpEmailPasswordActivity::class.java).apply {
                putExtra("EXTRA_SUB_NAV_PAGE", subNavPageName)
            }
            return intent
        }
    }

    /**
     * Sends the current text of both fields on every edit of either one, so the button state
     * depends on both fields and not only the one just typed.
     */
    private fun submitInputs() {
        viewModel.checkFieldsEmpty(
            findViewById<OnBoardingEditText>(R.id.email).inputText,
            findViewById<OnBoardingEditText>(R.id.password).inputText
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_email_password)
        this.changeStatusBarColor(ContextCompat.getColor(this, R.color.colorSecondary))


        // Null when the extra was not set; it is passed unchanged to openAfterSignUp.
        val nextPage = intent?.extras?.getString("EXTRA_SUB_NAV_PAGE")

        // ViewModelProviders keeps this UserViewModel tied to the activity, and it is built with
        // the viewModelFactory inherited from BaseActivity.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel::class.java)


        findViewById<OnBoardingEditText>(R.id.email).onInputListener = { submitInputs() }
        findViewById<OnBoardingEditText>(R.id.password).onInputListener = { submitInputs() }

        findViewById<OnBoardingEditText>(R.id.email).onValidationListener = { text ->
            viewModel.isEmailValid(text)
        }
        findViewById<OnBoardingEditText>(R.id.password).onValidationListener = { text ->
            viewModel.isPasswordValid(text)
        }

        observeResource(viewModel.currentUser, { user ->
            findViewById<OnBoardingEditText>(R.id.email).setInputText(user.email)
        })


        observeResource(viewModel.emailError, { emailError ->
            findViewById<OnBoardingEditText>(R.id.email).setValid(emailError)

            // Only error code 101 swaps in the invalid-email message; for other codes the field
            // shows only what setValid applied.
            if (emailError.errorCode == 101)
                findViewById<OnBoardingEditText>(R.id.email).setErrorMessageResource(R.string.error_email_invalid)
        })

        observeResource(viewModel.allFieldsFilled, { allFilled ->
            findViewById<AppCompatButton>(R.id.signup_btn).isEnabled = allFilled
        })

        val loader = findViewById<FrameLayout>(R.id.loader)
        // Only ValidationException failures are shown to the user, and the loading state drives
        // the visibility of the loader frame.
        observeResource(viewModel.registerResult,
            success = {
              navigator.openAfterSignUp(this, true, nextPage)
            },
            failure = { error ->
                if (error is ValidationException) {
                    showUserError(error)
                }
            }, loading = bindLoaderVisibility(loader)
        )

        // Makes the same register call as the button, so finishing input on the password field
        // submits without a tap.
        findViewById<OnBoardingEditText>(R.id.password).onDoneListener = {
            viewModel.register(
                findViewById<OnBoardingEditText>(R.id.email).inputText,
                findViewById<OnBoardingEditText>(R.id.password).inputText
            )
        }
        // Both fields are read when the tap happens, so the submitted values are the current text
        // and not values cached earlier.
        findViewById<AppCompatButton>(R.id.signup_btn).throttleClicks {
            viewModel.register(
                findViewById<OnBoardingEditText>(R.id.email).inputText,
                findViewById<OnBoardingEditText>(R.id.password).inputText
            )
        }

        findViewById<ToolbarView>(R.id.toolbar).onBackClickListener = { onBackPressed() }

        viewModel.loadUser()

        analyticsManager.logSelectContent("SignUp")
    }

}
