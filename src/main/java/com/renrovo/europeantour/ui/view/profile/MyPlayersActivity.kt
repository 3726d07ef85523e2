/*
 * Shows a snap-scrolling carousel of players that can be marked as favourite, plus a search box
 * whose text is sent to PlayerSearchViewModel, with results shown in a second list. onCreate
 * connects both adapters to the view model. Tapping a carousel card toggles a favourite, and
 * tapping a search result selects that player and leaves the search. The view model's LiveData
 * drives the title, carousel contents and loader, while RxBinding streams on the search field
 * drive the clear icon, query submission and which list is visible. Those subscriptions share one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.renrovo.europeantour.ui.view.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.PlayerCarouselAdapter
import com.renrovo.europeantour.ui.adapters.SimpleListAdapter2
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.PlayerSearchViewModel
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MyPlayersActivity : BaseActivity() {

    /**
     * Held in a var so getDisposables can swap in a new composite after this one is disposed.
     */
    private var disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    // a disposed composite can't take new subscriptions, so it's replaced by a fresh one
    private fun getDisposables(): io.reactivex.disposables.CompositeDisposable {
        if (disposables.isDisposed) {
            disposables = io.reactivex.disposables.CompositeDisposable()
        }

        return disposables
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(findViewById<AppCompatEditText>(R.id.searchInput).windowToken, 0)
    }

    /**
     * Setting empty text fires textChangeEvents, so the icons update and an empty query is
     * submitted after the debounce. clearFocus fires focusChanges(false), which brings the
     * carousel back.
     */
    private fun clearSearch() {
        findViewById<AppCompatEditText>(R.id.searchInput).setText("")
        findViewById<AppCompatEditText>(R.id.searchInput).clearFocus()
        viewModel.selectPlayer("")
        hideKeyboard()
    }

    /**
     * Called from the text-change map before the debounce, so the icons follow every keystroke
     * rather than each submitted query.
     */
    private fun updateClearIcons() {
        // hide clear search icon if no text, otherwise show it
        val text = findViewById<AppCompatEditText>(R.id.searchInput).text.toString()
        findViewById<AppCompatImageView>(R.id.searchIcon).visibility = if (text.isNotEmpty()) View.GONE else View.VISIBLE
        findViewById<AppCompatImageView>(R.id.clearSearchButton).visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Reads the field at the moment the debounce fires, not the value carried through the stream.
     */
    private fun submitSearch() {
        val text = findViewById<AppCompatEditText>(R.id.searchInput).text.toString()
        viewModel.updateSearchQuery(text)
    }

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, MyPlayersActivity::class.java)
            return intent
        }
    }

    private lateinit var viewModel: PlayerSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.changeStatusBarColor(ContextCompat.getColor(this, R.color.white))
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        setContentView(R.layout.activity_myplayers)

        val adapter = PlayerCarouselAdapter {
            viewModel.toggleFavourite(it.id)
        }

        findViewById<RecyclerView>(R.id.playersList).adapter = adapter

        val adapterSearch = SimpleListAdapter2(R.layout.view_simple_list_item2) {
            hideKeyboard()
            findViewById<AppCompatEditText>(R.id.searchInput).clearFocus()
            viewModel.selectPlayer(it.id)
        }

        findViewById<RecyclerView>(R.id.searchResultsList).adapter = adapterSearch
        // Makes the carousel settle on one player card at a time.
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.playersList))

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PlayerSearchViewModel::class.java)
        viewModel.playersState.liveData.observe(this, Observer {
            findViewById<AppCompatTextView>(R.id.playersTitle).visibility = View.VISIBLE
            // Only BEST and FAVORITE have a title, and any other type hides it.
            when (it.playersType) {
                PlayerSearchViewModel.PlayersModel.PlayersType.BEST -> findViewById<AppCompatTextView>(R.id.playersTitle).text = getString(R.string.choose_some_players_to_follow)
                PlayerSearchViewModel.PlayersModel.PlayersType.FAVORITE -> findViewById<AppCompatTextView>(R.id.playersTitle).text = getString(R.string.my_favourite_players)
                else -> findViewById<AppCompatTextView>(R.id.playersTitle).visibility = View.GONE
            }

            adapter.players = it.players
            findViewById<RecyclerView>(R.id.playersList).visibility = View.VISIBLE
        })
        viewModel.playersState.loading.observe(this, Observer { applyLoaderState(findViewById<FrameLayout>(R.id.loader), it) })

        viewModel.searchResults.liveData.observe(this, Observer { adapterSearch.setItems(it) })

        // skipInitialValue stops a search from being submitted on creation. Typing "ro" and
        // pausing submits once, one second after the last change. debounce emits off the main
        // thread, so observeOn moves submitSearch back onto it before it touches views.
        getDisposables().add(findViewById<AppCompatEditText>(R.id.searchInput).textChangeEvents().skipInitialValue()
                .map {
                    updateClearIcons()
                    it.text.toString()
                }
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    submitSearch()
                })

        // while searching, the search results replace the players list
        getDisposables().add(findViewById<AppCompatEditText>(R.id.searchInput).focusChanges().skipInitialValue()
                .map {
                    // Focus true swaps the carousel for the results. The side effects sit in map,
                    // so the empty subscribe() is what starts the stream.
                    findViewById<RecyclerView>(R.id.playersList).visibility = if (it) View.GONE else View.VISIBLE
                    findViewById<RecyclerView>(R.id.searchResultsList).visibility = if (it) View.VISIBLE else View.GONE
                    if (!it) {
                        hideKeyboard()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // throttleClicks limits repeated taps so clearSearch is not run several times from one
        // burst of clicks.
        findViewById<AppCompatImageView>(R.id.clearSearchButton).throttleClicks {
            clearSearch()
        }

        // focusChanges skips its initial value, so nothing sets the starting visibility except
        // this line.
        findViewById<RecyclerView>(R.id.searchResultsList).visibility = View.GONE

        findViewById<AppCompatImageView>(R.id.backButton).throttleClicks {
            onBackPressed()
        }

        // Logs one select-content event each time the screen is created, including after a
        // configuration change.
        analyticsManager.logSelectContent("MyPlayers")
    }

    override fun onDestroy() {
        hideKeyboard()
        // Ends both RxBinding streams so they stop touching views after the activity is gone.
        getDisposables().dispose()
        super.onDestroy()
    }
}
