package com.renrovo.europeantour.ui.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import app.extensions.changeStatusBarColor
import kotlinx.android.synthetic.main.activity_reset_password_end.*

/**
 * Activity where the app shows a message after sending the email to reset the password.
 */
class ResetPasswordEndActivity : BaseActivity() {

    companion object IntentFactory {
        /**
         * Takes no extras; this screen needs no state from the previous one.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ResetPasswordEndActivity::class.java)
        }
    }

    /**
     * Handle the creation logic
     *
     * @param savedInstanceState is current activity state container
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password_end)
        // Status bar tint via the status bar library
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorSecondary))

        // The back arrow also goes to sign-in, so the user never lands back on the reset form.
        toolbarView.onBackClickListener = { returnToSignIn() }

        back_to_sign_in_btn.throttleClicks { returnToSignIn() }
    }

    /**
     * Navigates to the SignIn Activity
     */
    private fun returnToSignIn() {
        // With clear-top, an existing sign-in screen is reused and the reset screens above it are
        // dropped.
        this.navigator.openSignIn(this, Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
