/*
 * Shows the social and email choices for either sign-up or sign-in, depending on a boolean extra
 * read from the launching intent. The companion's createIntent writes the same two extra keys that
 * onCreate reads back, so the key strings must stay identical on both sides. Each button passes
 * the mode flag and the optional sub-navigation page on to the navigator. When the user view
 * model's saving resource reports success, the activity opens home as a fresh task.
 */
package com.renrovo.europeantour.ui.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.extensions.changeStatusBarColor
import app.golf.model.Environment.ExternalUrlType
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.observeResource
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.UserViewModel

class ConnectWithActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_with)
        // A missing intent or missing extras both give false, so the screen falls back to the
        // sign-in variant.
        val isSignUp = intent?.extras?.getBoolean("SIGN_UP_EXTRA", false) ?: false
        val subNavPage = intent?.extras?.getString("EXTRA_SUB_NAV_PAGE")
        changeStatusBarColor(ContextCompat.getColor(this, (R.color.colorSecondary)))
        val userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel::class.java)

        // CLEAR_TASK together with NEW_TASK makes home the root of a new task, so pressing back
        // from home cannot return to the onboarding screens.
        observeResource(userViewModel.saving, success = {
            navigator.openHome(this, Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        })

        val facebookButton: AppCompatImageView = findViewById(R.id.facebook_btn)
        facebookButton.throttleClicks {
            navigator.openSignUpChecks(this, ExternalUrlType.FACEBOOK, isSignUp, subNavPage)
        }

        val googleButton: AppCompatImageView = findViewById(R.id.google_btn)
        googleButton.throttleClicks {
            navigator.openSignUpChecks(this, ExternalUrlType.GOOGLE, isSignUp, subNavPage)
        }

        // prefetch vocabulary
        userViewModel.loadVocabulary()

        // One button changes both its label and its target by mode: sign-up opens the sign-up
        // checks with no provider type, while sign-in opens the email sign-in screen and passes
        // only the sub-navigation page.
        if(isSignUp) {
            val signUpButton: AppCompatButton = findViewById(R.id.sign_up_btn)
            signUpButton.text = getString(R.string.sign_up_with_email)
            signUpButton.throttleClicks {
                navigator.openSignUpChecks(this, isSignUp = isSignUp, subNavPage = subNavPage)
            }
        } else {
            val signUpButton: AppCompatButton = findViewById(R.id.sign_up_btn)
            signUpButton.text = getString(R.string.sign_in_with_email)
            signUpButton.throttleClicks {
                navigator.openSignIn(this, subNavPage = subNavPage)
            }
        }

        val backButton: AppCompatImageView = findViewById(R.id.back_btn)
        backButton.throttleClicks {
            onBackPressed()
        }

        // The logged label records which of the two modes the screen was shown in.
        analyticsManager.logSelectContent(if(isSignUp) "SignUp-ConnectWith" else "SignIn-ConnectWith")
    }

    companion object {
        /**
         * A null subNavPage is stored as a null extra, and onCreate reads it back as null.
         */
        fun createIntent(context: Context, isSignUp: Boolean, subNavPage: String? = null): Intent {

            val intent = Intent(context, ConnectWithActivity::class.java)
            intent.putExtra("SIGN_UP_EXTRA", isSignUp)
            intent.putExtra("EXTRA_SUB_NAV_PAGE", subNavPage)
            return intent
        }
    }
}
