/*
 * Shows the profile and settings screen, switching between a registered-user layout and a guest
 * layout each time the observed current user changes. onCreate creates two activity-scoped view
 * models and wires every button. Navigation buttons call the navigator directly. Link buttons only
 * ask EndpointViewModel for a URL, and the resource observer opens whatever URL comes back. User
 * data flows from UserViewModel.currentUser into updateProfileUi. That method hides the settings
 * container, applies visibility, text, photo and flag, then reveals the container with a
 * transition. Logout goes through a confirmation dialog before reaching the view model.
 */
package com.renrovo.europeantour.ui.view.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.extensions.openUrl
import com.app.europeantour.europeantour.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.renrovo.europeantour.ui.dialogs.MessageDialogFragment
import com.renrovo.europeantour.ui.utils.loadFlag
import com.renrovo.europeantour.ui.utils.observeResource
import com.renrovo.europeantour.ui.utils.showAlertDialog
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.EndpointViewModel
import com.renrovo.europeantour.ui.viewmodel.UserViewModel
import androidx.transition.TransitionManager
import app.golf.model.Environment
import app.golf.model.User

class MyTourActivity : BaseActivity() {

    /**
     * Callers build the launch intent here rather than naming the activity class themselves.
     */
    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, MyTourActivity::class.java)
    }

    /**
     * Assigned in setupUserViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userViewModel: UserViewModel
    /**
     * Assigned in setupExternalUrlLaunch and read later by the terms, privacy and fantasy race
     * click handlers.
     */
    private lateinit var externalUrlViewModel: EndpointViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mytour)

        // Runs first so externalUrlViewModel exists before any handler that uses it can fire.
        setupExternalUrlLaunch()
        setupTermsOfService()
        setupPrivacyPolicy()
        setupUserViewModel()
        setupEditProfileClick()
        setupNotificationsClick()
        setupConnectButton()
        setupSignUpButton()
        setupBackButton()

        analyticsManager.logSelectContent("MySettings")
    }

    private fun setupExternalUrlLaunch() {
        // Scoping the provider to this activity keeps the same view model across configuration
        // changes.
        externalUrlViewModel = ViewModelProviders.of(this, viewModelFactory)[EndpointViewModel::class.java]
        // Clicks only request a URL; the page is opened here, when endpointUrlResource delivers
        // one.
        observeResource(externalUrlViewModel.endpointUrlResource, {
            openUrl(it)
        })
    }

    private fun setupTermsOfService() {
        findViewById<AppCompatTextView>(R.id.tc_btn).throttleClicks(consumer = {
            externalUrlViewModel.loadExternalUrl(Environment.ExternalUrlType.TERMS_OF_SERVICE)
        })
    }

    private fun setupPrivacyPolicy() {
        findViewById<AppCompatTextView>(R.id.pp_btn).throttleClicks(consumer = {
            externalUrlViewModel.loadExternalUrl(Environment.ExternalUrlType.PRIVACY_POLICY)
        })
    }

    private fun setupEditProfileClick() {
        findViewById<AppCompatTextView>(R.id.profile_edit_btn).throttleClicks(consumer = {
            navigator.openEditProfile(this)
        })
    }

    private fun setupNotificationsClick() {
        findViewById<LinearLayout>(R.id.notifications_btn).throttleClicks(consumer = {
            navigator.openNotifications(this)
        })
    }

    private fun setupSignUpButton() {
        findViewById<AppCompatButton>(R.id.sign_up_btn).throttleClicks(consumer = {
            navigator.openConnectWith(this, isSignUp = true)
        })
    }

    private fun setupConnectButton() =
        findViewById<LinearLayout>(R.id.sign_in_btn).throttleClicks(consumer = {
            navigator.openConnectWith(this, isSignUp = false)
        })

    private fun setupBackButton() =
        findViewById<AppCompatImageView>(R.id.back_btn).throttleClicks(consumer = {
            onBackPressed()
        })


    /**
     * Observes before loading, so the result of loadUser reaches updateProfileUi.
     */
    private fun setupUserViewModel() {

        userViewModel = ViewModelProviders.of(this, viewModelFactory)[UserViewModel::class.java]
        // With the activity as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed on destroy. Each emission rebuilds the whole profile UI.
        userViewModel.currentUser.liveData.observe(this, Observer { user ->
            updateProfileUi(user)
        })

        userViewModel.loadUser(true)
    }

    /**
     * Can run many times, for example after logout, so every branch sets both states explicitly
     * instead of relying on layout defaults.
     */
    private fun updateProfileUi(user: User) {

        /// show/hide UI elements based on user registration
        findViewById<View>(R.id.mytour_settings_all).visibility = View.INVISIBLE


        // The two values are always opposite. For a registered user, registered views get VISIBLE
        // and guest views get GONE; for a guest it is the reverse. GONE removes views from the
        // layout, so the remaining ones close up.
        val isRegistered = if (user.isRegistered) View.VISIBLE else View.GONE
        val isGuest = if (!user.isRegistered) View.VISIBLE else View.GONE

        /// buttons
        findViewById<ImageView>(R.id.image_logout).visibility = isRegistered
        /// header views
        findViewById<AppCompatImageView>(R.id.profile_photo).visibility = isRegistered
        findViewById<AppCompatImageView>(R.id.image_profile_country).visibility = isRegistered
        findViewById<AppCompatTextView>(R.id.profile_name).visibility = isRegistered
        findViewById<AppCompatTextView>(R.id.profile_club).visibility = isRegistered
        findViewById<AppCompatTextView>(R.id.profile_edit_btn).visibility = isRegistered
        findViewById<View>(R.id.header_separator).visibility = isRegistered
        // Logout is never triggered directly; the click only opens the confirmation dialog.
        findViewById<AppCompatTextView>(R.id.logout_btn).apply {
            visibility = isRegistered
            throttleClicks {
                showLogoutConfirmation()
            }
        }
        findViewById<View>(R.id.mytour_login_separator).visibility = isRegistered
        /// header views guest
        findViewById<View>(R.id.mytour_header_guest).visibility = isGuest
        findViewById<AppCompatButton>(R.id.sign_up_btn).visibility = isGuest
        findViewById<LinearLayout>(R.id.sign_in_btn).visibility = isGuest
        findViewById<AppCompatTextView>(R.id.mytour_description).visibility = isGuest
        findViewById<AppCompatTextView>(R.id.mytour_info_header).visibility = isGuest

        /// fill values
        findViewById<AppCompatTextView>(R.id.profile_name).text =
            "${user.firstname} ${user.lastname}"
        // No null fallback here: golfClub is shown as is.
        findViewById<AppCompatTextView>(R.id.profile_club).text = user.golfClub
        // Registered users get working option rows. For guests, the icons and labels are tinted
        // veryLightPink and the listeners are cleared, so a user who becomes a guest loses
        // handlers set by an earlier call.
        if (user.isRegistered) {
            findViewById<LinearLayout>(R.id.mytour_favorite).setOnClickListener { onFirstOptionClick(it) }
            findViewById<LinearLayout>(R.id.mytour_mailinglist).setOnClickListener { onSecondOptionClick(it) }
            findViewById<LinearLayout>(R.id.mytour_fantasyrace).setOnClickListener { onFantasyRaceClick(it) }
        } else {
            // SRC_IN keeps the icon's shape but replaces its colours with the tint.
            findViewById<AppCompatImageView>(R.id.image_my_favorite_players).setColorFilter(ContextCompat.getColor(this,
                R.color.veryLightPink),
                android.graphics.PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.text_my_favorite_players).setTextColor(ContextCompat.getColor(this,
                R.color.veryLightPink))
            findViewById<LinearLayout>(R.id.mytour_favorite).setOnClickListener(null)

            findViewById<AppCompatImageView>(R.id.image_mailing_list).setColorFilter(ContextCompat.getColor(this,
                R.color.veryLightPink),
                android.graphics.PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.text_mailing_list).setTextColor(ContextCompat.getColor(this,
                R.color.veryLightPink))
            findViewById<LinearLayout>(R.id.mytour_mailinglist).setOnClickListener(null)

            findViewById<AppCompatImageView>(R.id.image_my_fantasy_race).setColorFilter(ContextCompat.getColor(this,
                R.color.veryLightPink),
                android.graphics.PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.text_my_fantasy_race).setTextColor(ContextCompat.getColor(this,
                R.color.veryLightPink))
            findViewById<LinearLayout>(R.id.mytour_fantasyrace).setOnClickListener(null)
        }

        /// profile Photo
        Glide.with(this)
            .load(user.photoURL)
            .apply(RequestOptions.circleCropTransform().error(2131231314).placeholder(2131231314))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<AppCompatImageView>(R.id.profile_photo))


        val countryImageView = findViewById<AppCompatImageView>(R.id.image_profile_country)
        // The flag is chosen from the user's country code through the loadFlag extension.
        countryImageView.loadFlag(user.country.code)

        /// show All
        findViewById<View>(R.id.mytour_settings_all).invalidate()
        // Records the container's current state so the visibility change applied next animates
        // instead of jumping.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.mytour_settings_all))
        // Reveals the container hidden at the start of this method, after all its contents are
        // set.
        findViewById<View>(R.id.mytour_settings_all).visibility = View.VISIBLE

    }

    /**
     * The clicked view is passed in by the listener.
     */
    private fun onFirstOptionClick(view: View) = navigator.openFavouritePlayers(this)
    private fun onSecondOptionClick(view: View) = navigator.openMailingList(this)
    /**
     * Uses the same URL request path as terms and privacy, so the page opens through the endpoint
     * observer.
     */
    private fun onFantasyRaceClick(view: View) =
        externalUrlViewModel.loadExternalUrl(Environment.ExternalUrlType.FANTASY_RACE)


    /**
     * The negative button only closes the dialog; the positive one closes it and then asks the
     * view model to log out.
     */
    private fun showLogoutConfirmation() {
        showAlertDialog(
            title = getString(R.string.warning),
            message = getString(R.string.are_you_sure_to_logout),
            buttonClickListener = object : MessageDialogFragment.ButtonClickListener {
                override fun onNegativeClick(dialog: DialogFragment) {
                    dialog.dismiss()
                }

                override fun onPositiveClick(dialog: DialogFragment) {
                    dialog.dismiss()
                    userViewModel.logout()
                }
            })
    }

}
