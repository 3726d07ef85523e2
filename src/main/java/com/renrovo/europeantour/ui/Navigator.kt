/*
 * Builds intents for the app's screens and outside targets and starts them from a given activity
 * or fragment. Most methods are thin wrappers: a screen's own factory builds the intent, an
 * optional flags value of zero or more replaces its flags, and startActivity launches it. The
 * one-line methods near the end only pass their arguments on to those wrappers. Pickers start
 * through a fragment for a result under a fixed request code, and the host activity slides them
 * up. Deep links and My Tour sections build a back stack rooted at home with TaskStackBuilder. The
 * class holds no state, so its methods can be called in any order.
 */
package com.renrovo.europeantour.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.webkit.URLUtil
import android.graphics.BitmapFactory

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.golf.model.Environment

import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.utils.clearCache
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.utils.resetUrbanAirship
import com.renrovo.europeantour.ui.utils.tourIdFromSlug
import com.renrovo.europeantour.ui.utils.LogUtils
import com.renrovo.europeantour.ui.view.InternalNavigationWebViewActivity
import com.renrovo.europeantour.ui.view.RoundPickerActivity
import com.renrovo.europeantour.ui.view.TourPickerActivity
import com.renrovo.europeantour.ui.view.WebViewActivity
import com.renrovo.europeantour.ui.view.YearPickerActivity
import com.renrovo.europeantour.ui.view.home.HomeActivity
import com.renrovo.europeantour.ui.view.matchplay.MatchplayScorecardActivity
import com.renrovo.europeantour.ui.view.onboarding.ChangePasswordActivity
import com.renrovo.europeantour.ui.view.onboarding.ChooseFavouritePlayersActivity
import com.renrovo.europeantour.ui.view.onboarding.ConnectWithActivity
import com.renrovo.europeantour.ui.view.onboarding.CountryPickerActivity
import com.renrovo.europeantour.ui.view.onboarding.FirstStepActivity
import com.renrovo.europeantour.ui.view.onboarding.LoginWithSocialActivity
import com.renrovo.europeantour.ui.view.onboarding.MailingListActivity
import com.renrovo.europeantour.ui.view.onboarding.ResetPasswordActivity
import com.renrovo.europeantour.ui.view.onboarding.ResetPasswordEndActivity
import com.renrovo.europeantour.ui.view.onboarding.SignInActivity
import com.renrovo.europeantour.ui.view.onboarding.SignUpChecksActivity
import com.renrovo.europeantour.ui.view.onboarding.SignUpEmailPasswordActivity
import com.renrovo.europeantour.ui.view.onboarding.SignUpNameActivity
import com.renrovo.europeantour.ui.view.onboarding.WelcomeActivity
import com.renrovo.europeantour.ui.view.playerprofile.PlayerProfileActivity
import com.renrovo.europeantour.ui.view.profile.EditAddressActivity
import com.renrovo.europeantour.ui.view.profile.EditProfileActivity
import com.renrovo.europeantour.ui.view.profile.MyPlayersActivity
import com.renrovo.europeantour.ui.view.profile.MyTourActivity
import com.renrovo.europeantour.ui.view.profile.NotificationsActivity
import com.renrovo.europeantour.ui.view.rankings.PerformanceTrackerActivity
import com.renrovo.europeantour.ui.view.score.PlayerScoreActivity
import com.renrovo.europeantour.ui.view.splash.SplashActivity
import com.renrovo.europeantour.ui.view.teetime.TeeTimeDetailActivity

class Navigator {
    fun openPlayerProfile(activity: Activity?, playerId: String, eventId: String) {
        // With a null activity nothing is started.
        activity?.let {
            it.startActivity(PlayerProfileActivity.intentFor(it, playerId, eventId))
        }
    }

    fun openPlayerScore(activity: Activity, playerId: String, eventId: String, isMatchPlay: Boolean) {
        activity.startActivity(PlayerScoreActivity.intentFor(activity, playerId, eventId, isMatchPlay))
    }

    fun openResetPassword(activity: Activity, email: String) {
        val resetPasswordIntent: Intent = ResetPasswordActivity.createIntent(activity, email)
        activity.startActivity(resetPasswordIntent)
    }

    fun openResetPasswordEnd(activity: Activity) {
        val resetPasswordEndIntent: Intent = ResetPasswordEndActivity.createIntent(activity)
        activity.startActivity(resetPasswordEndIntent)
    }

    fun openRoundPicker(
        fragment: Fragment,
        eventId: String,
        selectedRoundNo: Int,
        eventRoundCount: Int = -1,
        showRounds: Boolean = false,
        isSelectable: Boolean = false
    ) {
        // When the fragment has no activity nothing happens. Starting through the fragment
        // delivers the chosen round to the fragment's onActivityResult under request code 19133.
        // The !! throws if buildIntent returns null.
        fragment.activity?.let { activity ->
            fragment.startActivityForResult(
                RoundPickerActivity.buildIntent(
                    activity,
                    eventId,
                    selectedRoundNo,
                    eventRoundCount,
                    showRounds,
                    isSelectable
                )!!,
                19133
            )
            // Runs right after the start call, so the picker slides up over the host instead of
            // using the default transition.
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }
    }

    fun openSignIn(activity: Activity, flags: Int = -1,subNavPage:String?=null) {
        val signInIntent: Intent = SignInActivity.createIntent(activity,subNavPage)
        // The default of -1, or any negative value, keeps the flags set by createIntent. Zero or
        // more replaces them all through setFlags, so passing 0 clears every flag createIntent
        // set.
        if (flags >= 0) {
            signInIntent.flags = flags
        }
        activity.startActivity(signInIntent)
    }

    fun openSignUpChecks(activity: Activity, loginState: Environment.ExternalUrlType? = null, isSignUp: Boolean,subNavPage:String? = null) {
        activity.startActivity(SignUpChecksActivity.createIntent(activity, loginState, isSignUp = isSignUp,subNavPage = subNavPage))
    }

    fun openSignUpEmailPassword(activity: Activity, name: String? = null) {
        val signUpEmailPasswordIntent: Intent = SignUpEmailPasswordActivity.createIntent(activity, name)
        activity.startActivity(signUpEmailPasswordIntent)
    }

    fun openSignUpName(activity: Activity, emailAddress: String?) {
        val signUpNameIntent = SignUpNameActivity.createIntent(activity, emailAddress)
        activity.startActivity(signUpNameIntent)
    }

    fun openPlayStore(activity: FragmentActivity) {
        try {
            // Pinning the intent to the store app's package opens the listing there. If that app
            // is missing, startActivity throws and the catch below opens the same URL with any
            // handler.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=" + "com.app.europeantour.europeantour")
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } catch (anfe: Exception) {
            LogUtils.log("Navigator", "Play Store is not present on device, open store on web browser")
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.app.europeantour.europeantour")
                )
            )
        }
    }

    fun openMyTourSection(activity: Activity, subNavigationPage: String){
        // Example: "emails" builds the stack Home (with any parents declared for it in the
        // manifest), MyTour, MailingList, so back goes from the mailing list to MyTour and then to
        // Home. Any other value stops the stack at MyTour.
        val stackBuilder = TaskStackBuilder.create(activity)
        stackBuilder.addNextIntentWithParentStack(HomeActivity.intentFor(activity))
        stackBuilder.addNextIntent(MyTourActivity.createIntent(activity))
        when (subNavigationPage){
            "myplayers" -> {
                stackBuilder.addNextIntent(MyPlayersActivity.createIntent(activity))
            }
            "emails" -> {
                stackBuilder.addNextIntent(MailingListActivity.newMailingListIntent(activity))
            }
        }
        // Starts the whole stack at once, with the last added intent on top.
        stackBuilder.startActivities()
    }

    fun openTourPicker(fragment: Fragment, tours: List<Int>, tourSelected: String) {
        fragment.activity?.let {
            // The tours are copied into an ArrayList to fit buildIntent's parameter. The pick
            // comes back to the fragment under request code 17333.
            fragment.startActivityForResult(
                TourPickerActivity.buildIntent(it, ArrayList(tours), tourSelected),
                17333
            )
            it.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }
    }

    fun openWebPage(activity: FragmentActivity?, url: String, tourId: Int, shouldForceWebWeb: Boolean = false) {
        // The flag picks InternalNavigationWebViewActivity over WebViewActivity, and both get the
        // same url and tourId. A null activity starts nothing in either branch.
        if (shouldForceWebWeb) {
            activity?.startActivity(InternalNavigationWebViewActivity.createIntent(activity, url, tourId))
            return
        }
        activity?.startActivity(WebViewActivity.buildIntent(activity, url, tourId))
    }

    fun openWelcome(activity: Activity) {
        val resetPasswordIntent: Intent = WelcomeActivity.createIntent(activity)
        // NEW_TASK together with CLEAR_TASK finishes every activity already in the task, so
        // welcome becomes the only screen and back leaves the app.
        resetPasswordIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(resetPasswordIntent)
    }

    fun openYearPicker(fragment: Fragment, years: List<String> = emptyList(), yearSelected: String, yearSelectedPosition: Int? = null) {
        fragment.activity?.let {
            // yearSelectedPosition may be null and is passed on as is. The result returns to the
            // fragment under request code 19003.
            fragment.startActivityForResult(
                YearPickerActivity.createIntent(it, ArrayList(years), yearSelected, yearSelectedPosition),
                19003
            )
            it.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }
    }

    fun clearAppDataAndRestart(activity: FragmentActivity) {
        // clearAppData calls the callback before it returns, so the restart below happens inside
        // this call.
        clearAppData(activity) {
            if(it) {
                val intent = SplashActivity.createIntent(activity)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
                // Ends the process once the splash start has been requested, so no in-memory state
                // of the old process survives. exit does not return, so the log below runs only
                // when the reset reported false.
                Runtime.getRuntime().exit(0)
            }
            Log.e("Navigator", "Clear failed")
        }
    }

    private fun clearAppData(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        // The cache is cleared before the reset and whatever the reset's outcome. After a failed
        // reset the cache stays cleared while the app keeps running.
        activity.clearCache()
        val result = resetUrbanAirship()
        callback(result)
    }

    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package: URI naming this app opens the system details page for this app.
        intent.data = Uri.fromParts("package", activity.packageName, null);
        activity.startActivity(intent)
    }

    fun openChangePassword(activity: Activity){
        activity.startActivity(ChangePasswordActivity.newIntent(activity))
    }
    fun openChooseFavouritePlayers(activity: Activity,origin:String?){
        activity.startActivity(ChooseFavouritePlayersActivity.newIntent(activity,origin))
    }

    fun openConnectWith(activity: Activity, flags: Int = -1, isSignUp: Boolean) {
        val connectWithIntent: Intent = ConnectWithActivity.createIntent(activity, isSignUp)
        if (flags >= 0) {
            connectWithIntent.flags = flags
        }
        activity.startActivity(connectWithIntent)
    }

    fun openCountryPicker(activity: Activity, requestCode: Int) {
        // The result returns to this activity's onActivityResult under the caller's request code,
        // unlike the pickers, which use fixed codes through a fragment.
        activity.startActivityForResult(CountryPickerActivity.createIntent(activity), requestCode)
    }

    fun shareUrl(context: Context, url: String, toolbarBarColor: Int) {
        val customTabsIntent = CustomTabsIntent.Builder()
        // toolbarBarColor is a colour resource id, which is resolved to a colour value before it
        // is set.
        customTabsIntent.setToolbarColor(ContextCompat.getColor(context, toolbarBarColor))
        val shareTitle = context.getString(R.string.action_share)
        val shareIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_share)

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)

        // FLAG_UPDATE_CURRENT makes an existing PendingIntent under request code 100 take this
        // call's url. FLAG_IMMUTABLE is required when targeting Android 12 or later.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingShareIntent = PendingIntent.getActivity(context, 100, shareIntent, flags)
        // The share appears as a toolbar button in the custom tab. Tapping it sends the url as
        // plain text to the app the user picks.
        customTabsIntent.setActionButton(shareIcon, shareTitle, pendingShareIntent)
        val customTabsIntentBuilded = customTabsIntent.build()
        customTabsIntentBuilded.launchUrl(context, Uri.parse(url))
    }

    fun openEditAddress(activity: Activity, requestCode: Int) {
        // Like openCountryPicker, the caller chooses the request code and the activity gets the
        // result.
        activity.startActivityForResult(EditAddressActivity.newIntent(activity), requestCode)
    }

    fun openEditProfile(activity: Activity){
        activity.startActivity(EditProfileActivity.newIntent(activity))
    }

    fun openUrlInBrowser(activity: FragmentActivity?, url: String) {
        // There is no scheme check: the system picks whatever app handles the URI. A null activity
        // starts nothing.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        activity?.startActivity(intent)
    }

    fun openFirstStep(activity: Activity, flags: Int = -1) {
        val firstStepIntent: Intent = FirstStepActivity.createIntent(activity)
        if (flags >= 0) {
            firstStepIntent.flags = flags
        }
        activity.startActivity(firstStepIntent)
    }

    fun openTeeTimeDetail(activity: Activity?, roundNo: Int, groupNo: Int, eventId: String){
        activity?.let {
            it.startActivity(TeeTimeDetailActivity.newIntent(it, roundNo, groupNo, eventId))
        }
    }

    fun openHome(activity: Activity, flags: Int) {
        val homeIntent: Intent = HomeActivity.intentFor(activity)
        // This method has no default for flags, so callers pass -1 to keep the intent's own flags.
        // Otherwise the rule is the same as openSignIn's.
        if (flags >= 0) {
            homeIntent.flags = flags
        }
        activity.startActivity(homeIntent)
    }

    fun handleDeepLink(activity: Activity, deepLinkModel: DeepLinkModel, isUserLoggedIn: Boolean) {
        val stackBuilder = TaskStackBuilder.create(activity)
        // Home, built with the deep link model, plus its declared parents is always the base.
        // Example: "mytour"/"myplayers" while logged out gives Home, MyTour, ConnectWith carrying
        // "myplayers". While logged in it gives Home, MyTour, MyPlayers.
        stackBuilder.addNextIntentWithParentStack(HomeActivity.intentFor(activity, deepLinkModel))
        //events with external link
        if (deepLinkModel.navigationPage == "news"
            || (deepLinkModel.navigationPage == "rankings" && deepLinkModel.subNavigationPage == "articles")) {
            // isValidUrl is false for a null or empty extra, so the !! below cannot throw. An
            // invalid link leaves only the home part of the stack.
            if(URLUtil.isValidUrl(deepLinkModel.extra)) {
                val url = deepLinkModel.extra!!
                // The tour slug picks the tour properties, whose colorRes is handed to the web
                // view.
                val tourId = deepLinkModel.tourSlug.tourIdFromSlug()
                val tourObj = getTourProperties(tourId)
                stackBuilder.addNextIntent(WebViewActivity.buildIntent(activity, url, tourObj.colorRes))
            }
        }
        //subpages
        if(deepLinkModel.navigationPage == "mytour"){
            stackBuilder.addNextIntent(MyTourActivity.createIntent(activity))
            // "notifications" is added whatever the login state. Any other subpage stops at
            // MyTour.
            when (deepLinkModel.subNavigationPage){
                "myplayers" -> {
                    if(isUserLoggedIn){
                        stackBuilder.addNextIntent(MyPlayersActivity.createIntent(activity))
                    }else{
                        stackBuilder.addNextIntent(ConnectWithActivity.createIntent(activity,isSignUp = false, subNavPage = deepLinkModel.subNavigationPage))
                    }
                }
                "emails" -> {
                    if(isUserLoggedIn){
                        stackBuilder.addNextIntent(MailingListActivity.newMailingListIntent(activity))
                    }else{
                        stackBuilder.addNextIntent(ConnectWithActivity.createIntent(activity,isSignUp = false, subNavPage = deepLinkModel.subNavigationPage))
                    }
                }
                "notifications" -> {
                    stackBuilder.addNextIntent(NotificationsActivity.createIntent(activity))
                }
            }
        }
        // Even with no matching page the stack still starts, opening Home.
        stackBuilder.startActivities()
    }

    fun openLoginWithSocial(activity: Activity, url: Environment.ExternalUrlType, signUp: Boolean, subNavPage:String?) {
        activity.startActivity(LoginWithSocialActivity.newLoginIntent(activity, url, signUp, subNavPage))
    }

    fun openMailingList(activity: Activity,isSignUp:Boolean = false, subNavPage:String ?= null, flags: Int = -1) {
        val mailingListIntent: Intent = MailingListActivity.newMailingListIntent(activity,isSignUp,subNavPage)
        // Same flag rule as openSignIn.
        if (flags >= 0) {
            mailingListIntent.flags = flags
        }
        activity.startActivity(mailingListIntent)
    }

    fun openMatchplayScorecard(activity: Activity?, eventId: String, matchId: String) {
        activity?.let {
            val intent = MatchplayScorecardActivity.createIntent(it, eventId, matchId)
            it.startActivity(intent)
        }
    }

    fun openMyPlayers(activity: Activity, flags: Int = -1) {
        val myPlayersIntent: Intent = MyPlayersActivity.createIntent(activity)
        // Same flag rule as openSignIn, and -1 by default.
        if (flags >= 0) {
            myPlayersIntent.flags = flags
        }
        activity.startActivity(myPlayersIntent)
    }

    fun openMyTour(activity: Activity){
        activity.startActivity(MyTourActivity.createIntent(activity))
    }

    fun openNotificationSettings(activity: Activity) {
        val intent = Intent()
        // Older Android releases read the package and uid from the app_package and app_uid extras.
        // From Android O the page reads EXTRA_APP_PACKAGE, so both sets are added.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", activity.packageName)
        intent.putExtra("app_uid", activity.applicationInfo.uid)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
        }
        activity.startActivity(intent)
    }

    fun openNotifications(activity: Activity) {
        activity.startActivity(NotificationsActivity.createIntent(activity))
    }

    fun openPerformanceTracker(activity: Activity?, season: String, playerId: String) {
        // A null activity starts nothing, and season and playerId go straight to intentFor.
        activity?.startActivity(PerformanceTrackerActivity.intentFor(activity, season, playerId))
    }

    /**
     * A web link opens in a new web view with the same toolbar colour; any other scheme (mail,
     * phone, store) goes to whichever app handles it.
     */
    fun dispatchUrl(activity: FragmentActivity, url: String, toolbarColor: Int) {
        // isNetworkUrl is true only for http: and https: URLs, so every other scheme takes the
        // else branch.
        if (URLUtil.isNetworkUrl(url)) {
            openWebPage(activity, url, toolbarColor)
        } else {
            openUrlInBrowser(activity, url)
        }
    }

    fun navigateBack(activity: Activity) {
        // Acts as a press of the system back button, so any onBackPressed override in that
        // activity runs.
        activity.onBackPressed()
    }

    /**
     * After the sign-up name is saved, the email and password step follows, carrying the
     * sub-navigation page the sign-up started from.
     */
    fun openAfterSaving(activity: Activity) {
        // The value is null when the starting intent or its extras lack that key, and null is then
        // passed on as is.
        openSignUpEmailPassword(activity, activity.intent?.extras?.getString("EXTRA_SUB_NAV_PAGE"))
    }

    fun openAfterSignUp(activity: Activity, isSignUp: Boolean, subNavPage: String?) {
        // Uses the default flags of -1, so the mailing list keeps the flags its factory set.
        openMailingList(activity, isSignUp, subNavPage)
    }

    fun openCountrySelection(activity: Activity, requestCode: Int) {
        openCountryPicker(activity, requestCode)
    }

    /**
     * The end of onboarding without a requested page: home becomes the root of a fresh task.
     */
    fun openDefaultPage(activity: Activity) {
        openHome(activity, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    fun openSubNavPage(activity: Activity, subNavPage: String) {
        // Builds the same home-rooted stack as openMyTourSection for "myplayers" or "emails".
        openMyTourSection(activity, subNavPage)
    }

    fun openFavouritePlayers(activity: Activity) {
        // Uses default flags, so MyPlayers starts on top of the current task.
        openMyPlayers(activity)
    }

    fun openInAppUrl(activity: FragmentActivity?, url: String, toolbarColor: Int) {
        openWebPage(activity, url, toolbarColor)
    }

    fun openLogin(activity: Activity) {
        // Starts ConnectWith with isSignUp false and the default flags of -1.
        openConnectWith(activity, isSignUp = false)
    }

    fun showLoginPrompt(activity: Activity) {
        // Opens the same screen as openLogin.
        openLogin(activity)
    }

    fun openMatch(activity: Activity?, eventId: String, matchId: String) {
        openMatchplayScorecard(activity, eventId, matchId)
    }

    fun openPlayer(activity: Activity?, playerId: String, eventId: String) {
        openPlayerProfile(activity, playerId, eventId)
    }

    /**
     * A player of a tee time group: his scorecard for the event.
     */
    fun openPlayerDetail(activity: Activity, playerId: String, eventId: String) {
        openPlayerScore(activity, playerId, eventId, false)
    }

    fun openStartScreen(activity: Activity, flags: Int = -1) {
        // Passes flags through, so the rule of -1 versus zero or more is the one openFirstStep
        // applies.
        openFirstStep(activity, flags)
    }

    fun openUrl(activity: FragmentActivity?, url: String, toolbarColor: Int, shouldForceWebWeb: Boolean = false) {
        // Only this web wrapper can force InternalNavigationWebViewActivity. The others always use
        // WebViewActivity.
        openWebPage(activity, url, toolbarColor, shouldForceWebWeb)
    }

    fun openWebUrl(activity: FragmentActivity?, url: String, toolbarColor: Int) {
        openWebPage(activity, url, toolbarColor)
    }

    fun openUserProfile(activity: Activity) {
        openMyTour(activity)
    }

    /**
     * An environment change: the app's data is cleared and it starts again from the splash.
     */
    fun restartApp(activity: FragmentActivity) {
        clearAppDataAndRestart(activity)
    }
}
