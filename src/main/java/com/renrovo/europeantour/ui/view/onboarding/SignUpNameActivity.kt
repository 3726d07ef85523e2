/*
 * Collects the user's first and last name during onboarding and saves them through
 * UserViewModel.updateName. Every edit sends both names to checkFieldsEmpty, whose allFieldsFilled
 * result enables the continue button. Each field checks its input through its own validator and
 * shows errors from its own error stream. loadUser prefills both names from currentUser, and any
 * value delivered on saving makes the navigator open the next screen.
 */
package com.renrovo.europeantour.ui.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.observeResource
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.view.widget.OnBoardingEditText
import com.renrovo.europeantour.ui.view.widget.ToolbarView
import com.renrovo.europeantour.ui.viewmodel.UserViewModel

class SignUpNameActivity : BaseActivity() {

    private lateinit var viewModel: UserViewModel

    companion object {
        /**
         * Stores the page name under the same "EXTRA_SUB_NAV_PAGE" key that the email and password
         * screen uses.
         */
        fun createIntent(context: Context, subNavPageName: String?): Intent {
            val intent = Intent(context, SignUpNameActivity::class.java).apply {
                putExtra("EXTRA_SUB_NAV_PAGE", subNavPageName)
            }
            return intent
        }
    }

    /**
     * Sends both names on every keystroke in either field, so the continue button reflects the
     * pair rather than a single field.
     */
    private fun submitInputs() {
        viewModel.checkFieldsEmpty(
            findViewById<OnBoardingEditText>(R.id.first_name).inputText,
            findViewById<OnBoardingEditText>(R.id.last_name).inputText
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_name)
        this.changeStatusBarColor(ContextCompat.getColor(this, R.color.colorSecondary))

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel::class.java)

        findViewById<OnBoardingEditText>(R.id.first_name).onInputListener = { submitInputs() }
        findViewById<OnBoardingEditText>(R.id.last_name).onInputListener = { submitInputs() }

        findViewById<OnBoardingEditText>(R.id.first_name).onValidationListener = { text ->
            viewModel.isFirstnameValid(text)
        }
        findViewById<OnBoardingEditText>(R.id.last_name).onValidationListener = { text ->
            viewModel.isLastnameValid(text)
        }

        // A single user emission sets both fields, so the first and last names are prefilled
        // together.
        observeResource(viewModel.currentUser, { user ->
            findViewById<OnBoardingEditText>(R.id.first_name).setInputText(user.firstname)
            findViewById<OnBoardingEditText>(R.id.last_name).setInputText(user.lastname)
        })
        observeResource(viewModel.firstnameError, { firstnameError ->
            findViewById<OnBoardingEditText>(R.id.first_name).setValid(firstnameError)

            // Error code 101 replaces the message with the empty-string error. Each field has its
            // own stream, so an error on one name never changes the other field.
            if (firstnameError.errorCode == 101)
                findViewById<OnBoardingEditText>(R.id.first_name).setErrorMessageResource(R.string.error_empty_string)
        })
        observeResource(viewModel.lastnameError, { lastnameError ->
            findViewById<OnBoardingEditText>(R.id.last_name).setValid(lastnameError)

            if (lastnameError.errorCode == 101)
                findViewById<OnBoardingEditText>(R.id.last_name).setErrorMessageResource(R.string.error_empty_string)
        })
        observeResource(viewModel.allFieldsFilled, { allFilled ->
            findViewById<AppCompatButton>(R.id.continue_btn).isEnabled = allFilled
        })
        // The emitted value is not inspected; receiving it is what triggers navigation after the
        // save.
        observeResource(viewModel.saving, {
            navigator.openAfterSaving(this)
        })

        // Makes the same updateName call as the continue button, so the done action on the
        // last-name field submits both names.
        findViewById<OnBoardingEditText>(R.id.last_name).onDoneListener = {
            viewModel.updateName(
                findViewById<OnBoardingEditText>(R.id.first_name).inputText,
                findViewById<OnBoardingEditText>(R.id.last_name).inputText
            )
        }
        // Reads both names when the tap happens, so any edits made after the prefill are included.
        findViewById<AppCompatButton>(R.id.continue_btn).throttleClicks {
            viewModel.updateName(
                findViewById<OnBoardingEditText>(R.id.first_name).inputText,
                findViewById<OnBoardingEditText>(R.id.last_name).inputText
            )
        }

        findViewById<ToolbarView>(R.id.toolbar).onBackClickListener = { onBackPressed() }

        // Called after all observers are attached; the loaded user then fills the name fields.
        viewModel.loadUser()

        analyticsManager.logSelectContent("SignUp-AboutYou")
    }

}
