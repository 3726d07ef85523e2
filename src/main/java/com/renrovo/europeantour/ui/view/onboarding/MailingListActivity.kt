/*
 * Shows ten email-preference switches for the current user and saves them through UserViewModel.
 * The intent's EXTRA_SIGNUP flag picks between a sign-up step (continue label, no back button,
 * back press ignored, next screen on save) and a settings screen (save label, back enabled, finish
 * on save). The currentUser observer fills the switches once loadUser runs, and the continue
 * button sends all ten states to updateSettings. Success on the saving resource decides where to
 * go next. Both observers are registered before loadUser is called.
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
import com.renrovo.europeantour.ui.view.widget.LabelSwitchView
import com.renrovo.europeantour.ui.view.widget.ToolbarView
import com.renrovo.europeantour.ui.viewmodel.UserViewModel

class MailingListActivity : BaseActivity() {

    /**
     * Set once from the intent in onCreate; read by onBackPressed and the save observer.
     */
    private var signUp = false

    /**
     * In sign-up mode a back press does nothing, so the user leaves only through the continue
     * button and the save that follows.
     */
    override fun onBackPressed() {
        if (!signUp) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mailinglist)
        this.changeStatusBarColor(ContextCompat.getColor(this, R.color.colorSecondary))

        val extras = intent?.extras
        signUp = extras?.getBoolean("EXTRA_SIGNUP", false) ?: false
        val subNavPage = extras?.getString("EXTRA_SUB_NAV_PAGE")

        if (signUp) {
            findViewById<AppCompatButton>(R.id.continue_btn).setText(R.string.continue_)
            findViewById<ToolbarView>(R.id.toolbar).setBackButtonVisible(false)
        } else {
            findViewById<AppCompatButton>(R.id.continue_btn).setText(R.string.save_changes)
            findViewById<ToolbarView>(R.id.toolbar).setBackButtonVisible(true)
        }

        val userViewModel = ViewModelProviders.of(this, viewModelFactory)[UserViewModel::class.java]

        observeResource(userViewModel.currentUser, { user ->
            findViewById<LabelSwitchView>(R.id.tourEmailNewCheck).isChecked = user.emailNews ?: false
            findViewById<LabelSwitchView>(R.id.tourEmailEventsCheck).isChecked = user.emailEvents ?: false
            findViewById<LabelSwitchView>(R.id.tourEmailTravelCheck).isChecked = user.emailTravel ?: false
            findViewById<LabelSwitchView>(R.id.tourEmailShopCheck).isChecked = user.emailShop ?: false
            findViewById<LabelSwitchView>(R.id.tourEmailGamingCheck).isChecked = user.emailGaming ?: false
            findViewById<LabelSwitchView>(R.id.cupEmailNewCheck).isChecked = user.emailRyderCupNews ?: false
            findViewById<LabelSwitchView>(R.id.cupEmailEventsCheck).isChecked = user.emailRyderCupEvents ?: false
            findViewById<LabelSwitchView>(R.id.cupEmailTravelCheck).isChecked = user.emailRyderCupTravel ?: false
            findViewById<LabelSwitchView>(R.id.cupEmailShopCheck).isChecked = user.emailRyderCupShop ?: false
            findViewById<LabelSwitchView>(R.id.cupEmailGamingCheck).isChecked = user.emailRyderCupGaming ?: false
        })

        observeResource(userViewModel.saving, {
            // On a successful save, sign-up continues to favourite players with the sub-nav page,
            // while settings mode closes the screen.
            if (signUp) {
                navigator.openChooseFavouritePlayers(this, subNavPage)
            } else {
                finish()
            }
        })

        val continueButton = findViewById<AppCompatButton>(R.id.continue_btn)

        continueButton.throttleClicks {
            // Argument order must match updateSettings: the five tour switches (news, events,
            // travel, shop, gaming), then the same five for the cup.
            userViewModel.updateSettings(
                findViewById<LabelSwitchView>(R.id.tourEmailNewCheck).isChecked,
                findViewById<LabelSwitchView>(R.id.tourEmailEventsCheck).isChecked,
                findViewById<LabelSwitchView>(R.id.tourEmailTravelCheck).isChecked,
                findViewById<LabelSwitchView>(R.id.tourEmailShopCheck).isChecked,
                findViewById<LabelSwitchView>(R.id.tourEmailGamingCheck).isChecked,
                findViewById<LabelSwitchView>(R.id.cupEmailNewCheck).isChecked,
                findViewById<LabelSwitchView>(R.id.cupEmailEventsCheck).isChecked,
                findViewById<LabelSwitchView>(R.id.cupEmailTravelCheck).isChecked,
                findViewById<LabelSwitchView>(R.id.cupEmailShopCheck).isChecked,
                findViewById<LabelSwitchView>(R.id.cupEmailGamingCheck).isChecked)
        }

        // Starts the load whose result the currentUser observer above renders into the switches.
        userViewModel.loadUser()

        // The toolbar back goes through onBackPressed, so it is blocked in sign-up mode, where the
        // button is also hidden.
        findViewById<ToolbarView>(R.id.toolbar).onBackClickListener = {
            onBackPressed()
        }

        analyticsManager.logSelectContent(if (signUp) "SignUp-GetLatestNews" else "EmailPreferences")
    }

    companion object {
        /**
         * Both flags have defaults, so a caller opening plain settings can pass only the context;
         * the keys must match those read in onCreate.
         */
        fun newMailingListIntent(
                context: Context,
                signUp: Boolean = false,
                subNavPage: String? = null) = Intent(context, MailingListActivity::class.java).apply {
            putExtra("EXTRA_SIGNUP", signUp)
            putExtra("EXTRA_SUB_NAV_PAGE", subNavPage)
        }
    }
}
