/*
 * Shows a player's profile as a tabbed pager whose colours, title and set of tabs depend on the
 * player card loaded for the player id in the launch intent. intentFor writes the ids that
 * onCreate reads, and onCreate then asks PlayerCardViewModel for the card. Each card it emits
 * recolours the status bar, toolbar and tabs with the selected tour's highlight colour, sets the
 * player's full name as the title, and installs a fresh TabPagerAdapter. Tab titles and fragments
 * are built as two parallel lists that the adapter indexes by the same position.
 */
package com.renrovo.europeantour.ui.view.playerprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.widget.ToolbarView
import com.renrovo.europeantour.ui.viewmodel.PlayerCardViewModel
import com.google.android.material.tabs.TabLayout

class PlayerProfileActivity : BaseActivity() {

    private lateinit var viewModel: PlayerCardViewModel
    private lateinit var playerId: String
    private lateinit var eventId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_profile)

        // The toolbar's back button behaves like the system Back button.
        findViewById<ToolbarView>(R.id.toolbarView).onBackClickListener = { onBackPressed() }

        playerId = intent?.extras?.getString("EXTRA_PLAYER_ID", "") ?: ""
        eventId = intent?.extras?.getString("EXTRA_EVENT_ID", "") ?: ""

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PlayerCardViewModel::class.java)
        viewModel.cardState.liveData.observe(this, object : Observer<PlayerCardViewModel.Model> {
            override fun onChanged(model: PlayerCardViewModel.Model) {
                val color = ContextCompat.getColor(this@PlayerProfileActivity, model.user.tourSelected.getTourProperties().highlightColor)

                this@PlayerProfileActivity.changeStatusBarColor(color)
                findViewById<ToolbarView>(R.id.toolbarView).setBackgroundColor(color)

                val title = "${model.player.firstname} ${model.player.lastname}"
                findViewById<ToolbarView>(R.id.toolbarView).setTitle(title)

                findViewById<TabLayout>(R.id.tabLayout).setBackgroundColor(color)
                // Both lists are built from the same tour, so they match in length and order. For
                // example, tour 2 gives three tabs (overview, career records, wins and results),
                // while any tour other than 2 or 3 gives four.
                val fragments = buildFragments(playerId, model.user.tourSelected)
                val titles = buildTitles(model.user.tourSelected)
                // A new adapter is created on every emission, and setupWithViewPager rebuilds the
                // tabs from its page titles.
                findViewById<ViewPager>(R.id.viewPager).adapter = TabPagerAdapter(fragments, titles)
                findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
            }
        })
        viewModel.loadPlayerCard(playerId)
    }

    private fun buildTitles(tour: Int): MutableList<String> {

        val titles = mutableListOf<String>()

        titles.add(getString(R.string.overview))
        // Tours 3 and 2 have no stats tab
        if (tour != 3 && tour != 2) titles.add(getString(R.string.stats))
        titles.add(getString(R.string.career_records))
        titles.add(getString(R.string.wins_and_results))

        return titles
    }

    private fun buildFragments(playerId: String, tour: Int): MutableList<BaseFragment> {

        val fragments = mutableListOf<BaseFragment>()

        // Every fragment gets the eventId field read in onCreate, not a parameter. The order here
        // must match buildTitles, or tabs would show the wrong titles.
        fragments.add(PlayerOverviewFragment.newInstance(playerId, eventId))
        if (tour != 3 && tour != 2)
            fragments.add(PlayerStatsFragment.newInstance(playerId, eventId))
        fragments.add(CareerRecordsFragment.newInstance(playerId, eventId))
        fragments.add(PlayerWinsResultsFragment.newInstance(playerId, eventId))

        return fragments
    }

    inner class TabPagerAdapter(private val fragments: List<BaseFragment>, private val titles: List<String>) :
            FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Returns the prebuilt fragment at this position instead of creating a new one.
         */
        override fun getItem(position: Int): BaseFragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): String {
            return titles[position]
        }
    }

    companion object {
        /**
         * The extras use the same keys that onCreate reads.
         */
        fun intentFor(context: Context, playerId: String, eventId: String): Intent {
            val intent = Intent(context, PlayerProfileActivity::class.java)
            intent.putExtra("EXTRA_PLAYER_ID", playerId)
            intent.putExtra("EXTRA_EVENT_ID", eventId)
            return intent
        }
    }
}
