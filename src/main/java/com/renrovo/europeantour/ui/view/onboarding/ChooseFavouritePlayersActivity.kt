/*
 * Shows a paged carousel of players during sign-up, where each tap toggles a favourite in
 * FavouritePlayersViewModel before the user is routed onward. The player list and its loading flag
 * come from the view model's players resource, and the adapter's current list is what decides
 * whether anyone is followed. On continue, if at least one player is a favourite, the button hides
 * and a prompt offering notifications appears; otherwise navigation happens straight away. Both
 * prompt answers go through updateNotifications, which opens the sub-navigation page passed in the
 * intent, or the default page when none was given.
 */
package com.renrovo.europeantour.ui.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.transition.TransitionManager
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.PlayerCarouselAdapter
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.FavouritePlayersViewModel
import com.renrovo.europeantour.ui.viewmodel.NotificationSettingsViewModel

class ChooseFavouritePlayersActivity : BaseActivity() {

    private lateinit var notificationsViewModel: NotificationSettingsViewModel
    private lateinit var bestPlayersViewModel: FavouritePlayersViewModel
    private lateinit var carouselAdapter: PlayerCarouselAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_favourite_players)
        notificationsViewModel =
                ViewModelProviders.of(this, viewModelFactory).get(NotificationSettingsViewModel::class.java)
        bestPlayersViewModel =
                ViewModelProviders.of(this, viewModelFactory).get(FavouritePlayersViewModel::class.java)

        // The click only forwards the player's id. The adapter's list is replaced solely by the
        // players observer below.
        carouselAdapter = PlayerCarouselAdapter { player ->
            bestPlayersViewModel.toggleFavourite(player.id)
        }

        findViewById<RecyclerView>(R.id.carousel).apply {
            adapter = carouselAdapter
            // Snapping makes each swipe settle on a single player card.
            PagerSnapHelper().attachToRecyclerView(this)
        }

        bestPlayersViewModel.players.apply {
            this.liveData.observe(this@ChooseFavouritePlayersActivity, Observer {
                // This list is the one anyPlayerFollowed inspects, so the continue decision
                // reflects the last data the view model delivered.
                carouselAdapter.players = it
            })
            this.loading.observe(this@ChooseFavouritePlayersActivity, Observer {
                findViewById<FrameLayout>(R.id.loader).applyLoaderState(it)
            })
        }

        findViewById<AppCompatImageView>(R.id.back_btn).throttleClicks { onBackPressed() }
        findViewById<AppCompatButton>(R.id.continue_btn).throttleClicks {
            // With a followed player, offer notifications before leaving
            if (anyPlayerFollowed()) {
                // Animates the swap within topContainer. INVISIBLE keeps the button's space, so
                // the layout does not shift when the prompt appears.
                TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.topContainer))
                findViewById<AppCompatButton>(R.id.continue_btn).visibility = View.INVISIBLE
                findViewById<View>(R.id.skipDialog).visibility = View.VISIBLE
            } else {
                // With no favourites the prompt is skipped and notification settings stay
                // unchanged.
                updateNotifications(false)
            }

        }

        findViewById<AppCompatTextView>(R.id.title).text = getString(R.string.track_your_favorite_players)
        findViewById<AppCompatTextView>(R.id.notify_me_btn).throttleClicks {
            updateNotifications(true)
        }
        findViewById<AppCompatTextView>(R.id.no_thanks_btn).throttleClicks {
            updateNotifications(false)
        }

        // Records this sign-up step each time the activity is created.
        analyticsManager.logSelectContent("SignUp-FavouritesPlayers")
    }

    private fun updateNotifications(enable: Boolean) {
        // Only true writes the "favourite-players" group; false leaves notification settings as
        // they were and just navigates.
        if (enable) {
            Log.d("ChooseFavouritePlayers", "Enable favourite players notifications")
            notificationsViewModel.setGroupCheckedAndSave("favourite-players", true)
        }
        // The key must match the literal in newIntent. A null subNavPage passed there reads back
        // as null here and leads to the default page.
        val subNavPage = intent?.extras?.getString("EXTRA_SUB_NAV_PAGE")
        if (subNavPage != null) {
            navigator.openSubNavPage(this, subNavPage)
        } else {
            navigator.openDefaultPage(this)
        }
    }

    /**
     * An empty carousel gives false, so continue navigates immediately.
     */
    private fun anyPlayerFollowed(): Boolean =
            carouselAdapter.players.any { it.isFavourite }

    companion object {
        /**
         * subNavPage may be null; the extra is still stored, and the missing page is then handled
         * in updateNotifications.
         */
        fun newIntent(context: Context, subNavPage: String?): Intent {
            val subNavPageExtra = "EXTRA_SUB_NAV_PAGE"
            val intent = Intent(context, ChooseFavouritePlayersActivity::class.java)
            intent.putExtra(subNavPageExtra, subNavPage)
            return intent
        }
    }
}
