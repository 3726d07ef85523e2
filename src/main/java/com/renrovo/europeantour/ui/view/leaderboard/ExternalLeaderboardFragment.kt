/*
 * Shows a fixed layout whose button opens the leaderboard address supplied by a view model shared
 * across the activity, tinted with the selected tour's colour. The user resource updates the
 * colour field and the URL resource wires the button, so the two streams can arrive in either
 * order. The click handler reads themeColor at tap time, so a user update that lands after the URL
 * still changes the colour used.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModelProviders
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.bindResource
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.LeaderboardUrlViewModel

class ExternalLeaderboardFragment : BaseFragment() {
    /**
     * Holds the app's primary colour until a user arrives; it is read only when the button is
     * tapped.
     */
    @ColorRes private var themeColor = R.color.colorPrimary

    companion object {
        fun newInstance(): ExternalLeaderboardFragment {
            return ExternalLeaderboardFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_external_leaderboard, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // Scoped to the activity, so any fragment of the same activity that asks for this
            // class gets the same instance and the same resources.
            val viewModel = ViewModelProviders.of(it, viewModelFactory).get(LeaderboardUrlViewModel::class.java)

            bindResource(viewModel.userResource, { user ->
                themeColor = TourUtils.getTourProperties(user.tourSelected).colorRes
            })

            bindResource(viewModel.leaderboardUrlResource, { url ->
                val leaderboardButton = requireView().findViewById<View>(R.id.ext_leaderboard_btn)
                // The handler captures the url from this emission; a blank url makes the tap do
                // nothing.
                leaderboardButton.throttleClicks {
                    if (url.isNotBlank()) {
                        navigator.shareUrl(context!!, url, themeColor)
                    }
                }
            })
        }
    }
}
