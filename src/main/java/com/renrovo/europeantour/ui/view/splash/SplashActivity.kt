/*
 * Runs the splash screen: creation clears Glide's disk cache when the stored version code differs,
 * and every resume parses a deep link from the current intent, re-registers observers on the view
 * model's resources, and asks for the environment. An environment result either shows a
 * forced-update dialog or, after an optional splash image, calls loadSplash. The splash result
 * then routes to a deep link, home or the first step and finishes. The environment list opens a
 * picker, and splashReadyResource clears app data and restarts.
 */
package com.renrovo.europeantour.ui.view.splash

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renrovo.europeantour.ui.dialogs.MessageDialogFragment
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.utils.LogUtils
import com.renrovo.europeantour.ui.utils.showEnvironmentPicker
import com.renrovo.europeantour.ui.utils.showErrorDialog
import com.renrovo.europeantour.ui.utils.showForceUpdateDialog
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.SplashViewModel
import com.app.europeantour.europeantour.R
import kotlin.concurrent.thread

class SplashActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }
    }

    private lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[SplashViewModel::class.java]
        // Runs only on creation, not on each resume, so the version check happens once per
        // activity instance.
        clearCacheIfVersionChanged()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets the next onResume parse the deep link from the newest
        // intent instead of the one that first launched the activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        val deepLinkModel = parseDeepLink(intent)
        LogUtils.log("SplashActivity", "deepLinkModel = $deepLinkModel")
        // onResume runs every time the activity returns to the foreground, so old observers are
        // dropped first; otherwise each resume would add another and navigation or dialogs would
        // fire several times.
        viewModel.environmentResource.liveData.removeObservers(this)
        viewModel.environmentResource.error.removeObservers(this)
        viewModel.splashResource.liveData.removeObservers(this)
        viewModel.splashResource.error.removeObservers(this)
        viewModel.environmentListResource.liveData.removeObservers(this)
        viewModel.environmentListResource.error.removeObservers(this)
        viewModel.splashReadyResource.liveData.removeObservers(this)

        viewModel.environmentResource.liveData.observe(this, Observer { environmentModel ->
            if (isVersionOutdated(environmentModel.minAppVersion)) {
                showForceUpdateDialog(object : MessageDialogFragment.ButtonClickListener {
                    override fun onPositiveClick(dialog: DialogFragment) {
                        navigator.openPlayStore(this@SplashActivity)
                    }

                    override fun onNegativeClick(dialog: DialogFragment) {
                    }
                })
            } else {
                val imageSrc = environmentModel.environment.imageSplashScreenUrl
                val duration = environmentModel.environment.imageSplashScreenMinDuration
                // The image path needs a URL and a positive duration; the duration's value is
                // otherwise unused here, and every other case goes straight to loadSplash.
                if (imageSrc != null && duration != null) {
                    if (duration > 0) {
                        Glide.with(this@SplashActivity)
                                .load(imageSrc)
                                .listener(object : RequestListener<Drawable> {
                                    // A failed image still continues startup. Returning false lets
                                    // Glide finish its normal failure handling.
                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                        viewModel.loadSplash(environmentModel.environment, deepLinkModel)
                                        return false
                                    }

                                    // Returning false lets Glide put the drawable into the
                                    // second_splash view after it is made visible.
                                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                        viewModel.loadSplash(environmentModel.environment, deepLinkModel)
                                        // show the image on the 2nd splash view
                                        (findViewById<View>(R.id.second_splash) as ImageView).visibility = View.VISIBLE
                                        return false
                                    }
                                })
                                .into(findViewById<View>(R.id.second_splash) as ImageView)
                    } else {
                        viewModel.loadSplash(environmentModel.environment, deepLinkModel)
                    }
                } else {
                    viewModel.loadSplash(environmentModel.environment, deepLinkModel)
                }
            }
        })
        // Positive closes the activity; negative leaves the user on the splash with nothing
        // retried.
        viewModel.environmentResource.error.observe(this, Observer { error ->
            showErrorDialog(buttonClickListener = object : MessageDialogFragment.ButtonClickListener {
                override fun onPositiveClick(dialog: DialogFragment) {
                    finish()
                }

                override fun onNegativeClick(dialog: DialogFragment) {
                }

            })
        })
        // Every branch ends in finish(), so the splash is removed from the back stack whatever
        // screen opens next.
        viewModel.splashResource.liveData.observe(this, Observer { splashModel ->
            if (splashModel.tourWatched) {
                if (splashModel.deepLinkModel != null) {
                    LogUtils.log("SplashActivity", "launch home with deepLinkModel")
                    navigator.handleDeepLink(this@SplashActivity, splashModel.deepLinkModel, splashModel.isLogged)
                } else {
                    LogUtils.log("SplashActivity", "launch home without deepLinkModel")
                    // These flags clear the existing task, so home becomes its root.
                    navigator.openHome(this@SplashActivity, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            } else {
                navigator.openFirstStep(this)
            }
            finish()
        })
        viewModel.splashResource.error.observe(this, Observer { error ->
            showErrorDialog(buttonClickListener = object : MessageDialogFragment.ButtonClickListener {
                override fun onPositiveClick(dialog: DialogFragment) {
                    finish()
                }

                override fun onNegativeClick(dialog: DialogFragment) {
                }

            })
        })
        viewModel.environmentListResource.liveData.observe(this, Observer { environmentList ->
            showEnvironmentPicker(environmentList, false, object : MessageDialogFragment.ItemClickListener {
                override fun onItemClick(dialog: DialogFragment, position: Int) {
                    // The chosen list position's type goes back to the view model, which picks the
                    // next step.
                    viewModel.setEnvironment(environmentList[position].type)
                }
            })
        })
        // Errors loading the environment list are observed but ignored.
        viewModel.environmentListResource.error.observe(this, Observer { })
        // The emitted value is ignored; any emission triggers the data reset and restart.
        viewModel.splashReadyResource.liveData.observe(this, Observer {
            navigator.clearAppDataAndRestart(this)
        })
        // Called after every observer is registered, so the first result is not missed; it runs
        // again on each resume.
        viewModel.loadEnvironment()
    }

    // compares the app's version name "1.6.5" with the minimum version required
    private fun isVersionOutdated(appMinVersion: String): Boolean {
        // "1.6.5" becomes [1, 6, 5]. A part that is not an integer makes toInt throw
        // NumberFormatException. For example, the minimum "1.6.5-beta" throws instead of
        // returning.
        val appVersion = "1.6.5".split(".").map { it.toInt() }
        if (appVersion.size != 3) {
            return true
        }
        val minVersion = appMinVersion.split(".").map { it.toInt() }
        // A minimum with a part count other than three, such as "2.0", counts as outdated and
        // forces the update dialog.
        if (minVersion.size != 3) {
            return true
        }
        if (appVersion[0] < minVersion[0]) {
            return true
        }
        // With a minimum of "1.7.0", the majors are equal and 6 < 7, so the result is true.
        // "1.6.5" itself falls through to false, since equal versions are accepted.
        if (appVersion[0] == minVersion[0] && appVersion[1] < minVersion[1]) {
            return true
        }
        if (appVersion[0] == minVersion[0] && appVersion[1] == minVersion[1] && appVersion[2] < minVersion[2]) {
            return true
        }
        return false
    }

    private fun clearCacheIfVersionChanged() {
        // the app's version code
        val appVersion = 355
        // Any difference from the stored code triggers a clear, whether the stored code is higher
        // or lower.
        if (appVersion != localDataSource.getAppVersion()) {
            LogUtils.log("SplashActivity", "clear cache")
            // Glide's clearDiskCache must not run on the main thread, so it runs on a background
            // thread.
            thread {
                Glide.get(this@SplashActivity).clearDiskCache()
            }
            // The new code is saved right away, without waiting for the clear to finish, so the
            // clear is requested once per version change.
            localDataSource.setAppVersion(appVersion)
        }
    }

    private fun parseDeepLink(intent: Intent?): DeepLinkModel? {
        // A missing intent, action or data yields no deep link.
        val appLinkAction = intent?.action ?: return null
        val appLinkData = intent.data ?: return null
        LogUtils.log("SplashActivity", "appLinkAction = $appLinkAction with data = $appLinkData")
        LogUtils.log("SplashActivity", "scheme = ${appLinkData.scheme} and host = ${appLinkData.host}")
        // Only ACTION_VIEW intents are parsed. Other actions with data return null.
        if (Intent.ACTION_VIEW == appLinkAction) {
            return DeepLinkModel.parse(appLinkData)
        }
        return null
    }
}
