/*
 * First onboarding screen, offering three routes. Sign-in and sign-up both open the connect-with
 * screen and differ only in the isSignUp flag. Skip goes straight to the welcome screen. The
 * status bar uses the secondary color, as the connect-with screen does.
 */
package com.renrovo.europeantour.ui.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity

class FirstStepActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FirstStepActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_step)
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorSecondary))
        // The sign-in control is a LinearLayout, not a button, so the click handler covers the
        // whole layout.
        val signInLayout: LinearLayout = findViewById(R.id.sign_in_btn)
        signInLayout.throttleClicks {
            navigator.openConnectWith(this, isSignUp = false)
        }
        val signUpButton: AppCompatButton = findViewById(R.id.sign_up_btn)
        signUpButton.throttleClicks {
            navigator.openConnectWith(this, isSignUp = true)
        }

        val skipView: AppCompatTextView = findViewById(R.id.skip_btn)
        skipView.throttleClicks {
            navigator.openWelcome(this)
        }
    }
}
