/*
 * Shows a round's holes in a horizontal carousel under a round-selector header. The constructor
 * inflates the binding, attaches a start-gravity snap helper that reports snapped positions back
 * to this view, and sets item spacing and side padding. bindRound builds a fresh adapter, styles
 * the header, wires the selector click, loads the holes and scrolls back to the first. Later snap
 * events select the snapped hole in that adapter. adapter is lateinit, so a snap before the first
 * bindRound would throw.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.HoleCarouselAdapter
import com.renrovo.europeantour.ui.decoration.GravitySnapHelper
import com.renrovo.europeantour.ui.decoration.SpaceItemDecoration
import com.renrovo.europeantour.ui.utils.setHorizontalPadding
import com.renrovo.europeantour.ui.utils.throttleClicks
import app.binding.CourseStatsBinding
import app.golf.model.HoleEntity

class CourseStatsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), GravitySnapHelper.SnapListener {

    private val binding: CourseStatsBinding =
        CourseStatsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Replaced on every bindRound, so selections in an earlier adapter do not carry over.
     */
    lateinit var adapter: HoleCarouselAdapter

    init {

        // This view is the SnapListener, so settled scroll positions arrive in
        // onSnapPositionChanged.
        GravitySnapHelper(this, Gravity.START).attachToRecyclerView(binding.holesCarousel)

        val padding = resources.getDimensionPixelSize(R.dimen.hole_carousel_padding)
        binding.holesCarousel.addItemDecoration(SpaceItemDecoration(context))
        binding.holesCarousel.setHorizontalPadding(padding, padding)
    }

    fun bindRound(
        holeList: List<HoleEntity>,
        currentRound: String,
        isAccumulated: Boolean,
        isRolex: Boolean,
        roundListener: () -> Unit
    ) {
        adapter = HoleCarouselAdapter()
        // Rolex rounds use their own primary colour for the selector text and icon tint.
        val colorPrimary = if (isRolex) R.color.rolexColorPrimary else R.color.colorPrimary
        binding.roundFilterText.setVisibility(View.VISIBLE)
        binding.roundFilterIcon.setVisibility(View.VISIBLE)
        binding.roundFilterText.setTextColor(ContextCompat.getColor(context, colorPrimary))
        binding.roundFilterIcon.setImageTintList(ContextCompat.getColorStateList(context, colorPrimary))
        // isAccumulated picks the string template, and currentRound is inserted into it either
        // way.
        binding.roundFilterText.text = if (isAccumulated) context.getString(R.string.round_accumulated, currentRound) else context.getString(R.string.round_ph, currentRound)
        binding.holesCarousel.adapter = adapter
        binding.roundFilterSelector.throttleClicks {
            roundListener()
        }
        // The adapter is attached before the holes are loaded, so the carousel shows them as soon
        // as updateHoles runs.
        adapter.updateHoles(holeList, isRolex)
        // Each bind animates the carousel back to the first hole.
        binding.holesCarousel.smoothScrollToPosition(0)
    }

    override fun onSnapPositionChanged(position: Int) {
        adapter.selectHole(position)
    }
}
