/*
 * Shows one card per hole in a carousel list, with each hole's average score to par as a circular
 * progress and four score-type counts as bars, and marks one card as selected by its opacity.
 * setHoles or updateHoles replace the list and rebind every card. Each bind scales its progress
 * and bars against maximums taken over the whole list, so a card's graphics depend on every other
 * hole. The first card bound while nothing is selected becomes selectedCard. selectHole later
 * fades that card down and fades up the view at the new position, which it finds through the
 * layout manager captured in onAttachedToRecyclerView.
 */
package com.renrovo.europeantour.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.HoleCarouselItemBinding
import app.golf.model.HoleEntity
import com.app.europeantour.europeantour.R

open class HoleCarouselAdapter : RecyclerView.Adapter<HoleCarouselAdapter.HoleViewHolder>() {

    /**
     * When true, every bound card gets the header tint; updateHoles sets it before rebinding so
     * the next bind pass reads the new value.
     */
    private var highlightLeader: Boolean = false
    private var holes: List<HoleEntity> = listOf()
    /**
     * Card view shown at full opacity; null until the first card is bound, or after selectHole
     * finds no view for the requested position. Its tag holds the zero-based position set in
     * bindHole.
     */
    var selectedCard: View? = null
    /**
     * Null until the adapter is attached to a RecyclerView; while null, selectHole leaves no card
     * selected.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Holds the binding from the most recent onCreateViewHolder. bindHole writes through the
     * holder's own binding, not through this shared field.
     */
    lateinit var binding: HoleCarouselItemBinding

    override fun onBindViewHolder(holder: HoleViewHolder, position: Int) {
        // Holders are never recycled, so each view stays tied to one position and a view held in
        // selectedCard keeps showing the same hole.
        holder.setIsRecyclable(false)
        val currentHole = holes[position]
        // The whole list is passed so bindHole can work out the card number and the scaling
        // maximums.
        holder.bindHole(currentHole, holes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoleViewHolder {
        // Also overwrites the shared binding field; the holder builds its own binding from the
        // same root view.
        binding = HoleCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val root = binding.root
        return HoleViewHolder(root)
    }

    override fun getItemCount(): Int {
        return holes.size
    }

    open inner class HoleViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        private val binding: HoleCarouselItemBinding = HoleCarouselItemBinding.bind(root)

        open fun bindHole(currentHole: HoleEntity, holesList: List<HoleEntity>) {

            // One-based card number taken from the list position; for equal entries indexOf
            // returns the first match, so duplicates get the same number.
            val index = holesList.indexOf(currentHole) + 1
            // Full-scale value for the circular progress: the largest average to par, floored at
            // 0.5, and 0.5 for an empty list. Maxima of 0.2 and 0.8 give 0.5 and 0.8.
            val maxAvgToPar = (holesList.map { it.getAverageToPar() }.maxOrNull() ?: 0.0).let{
                if(it<0.5) 0.5 else it
            }
            // Largest count plus some headroom, used to scale the graphs
            val maxCount = (holesList.map { it.getBogeysOrWorse() }.maxOrNull() ?: 0).toDouble().let{ count ->
                val addFactor = if (count>30) 0.3 else 0.15
                // Example: a top count of 20 gives 20 + 3 = 23, while 40 gives 40 + 12 = 52.
                count + (count*addFactor)
            }

            // Only the first card is selected automatically, and only while nothing else is; later
            // rebinds keep the existing selection.
            if (selectedCard == null && index == 1) {
                selectedCard = binding.containerLayout
                selectedCard?.alpha = 1F
            }

            if (highlightLeader) {
                binding.headerBackground.imageTintList = ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.rolexColorPrimary
                )
            }
            // Zero-based position, which selectHole logs for the card it hides and the card it
            // shows.
            binding.containerLayout.tag = index-1
            binding.headerHole.text =
                itemView.context.getString(R.string.hole_header, index, currentHole.holeNumber)
            binding.headerDistance.text = itemView.context.getString(
                R.string.hole_distance,
                currentHole.getWholeYards(),
                currentHole.getWholeMetres()
            )

            binding.parNumber.text = itemView.context.getString(R.string.pars_no, currentHole.holePar)
            // An average of exactly 0.0 uses the negative-score string.
            binding.parScore.text =
                if (currentHole.getAverageToPar() > 0.0) itemView.context.getString(
                    R.string.hole_score_positive,
                    currentHole.formatAverageToPar()
                ) else itemView.context.getString(
                    R.string.hole_score_negative,
                    currentHole.formatAverageToPar()
                )
            // Scaled against maxAvgToPar from the whole list, not against this hole alone.
            binding.circularProgress.setProgress(currentHole.percentOf(maxAvgToPar))

            binding.parCount.text = itemView.context.getString(R.string.pars_count, currentHole.pars)
            binding.doubleBogeyScore.text = currentHole.doubleBogeys.toString()
            binding.bogeyScore.text = currentHole.bogeys.toString()
            binding.birdieScore.text = currentHole.birdies.toString()
            binding.eagleScore.text = currentHole.eagles.toString()


            // Places a bar by setting its horizontal bias to half its count over maxCount, so a
            // count equal to maxCount lands at 0.5. For example, 10 bogeys against 23 give 0.435
            // and a bias of about 0.22. Views without ConstraintLayout params are left untouched.
            fun setGuidelineBias(view: View, bias: Double) {
                (view.layoutParams as? ConstraintLayout.LayoutParams ?: return).apply {
                    horizontalBias = (bias/2).toFloat()
                    // Assigning the params back makes the view request a new layout with the
                    // changed bias.
                    view.layoutParams = this
                }
            }

            // All four bars share maxCount, which comes from the bogeys-or-worse counts, so birdie
            // and eagle bars use that same scale.
            setGuidelineBias(binding.doubleGraph, (currentHole.doubleBogeys /  maxCount))
            setGuidelineBias(binding.bogeyGraph, (currentHole.bogeys / maxCount))
            setGuidelineBias(binding.birdieGraph, (currentHole.birdies / maxCount))
            setGuidelineBias(binding.eagleGraph, (currentHole.eagles /  maxCount))
        }
    }

    /** Called when the data source is initially loaded or updated. */
    fun setHoles(items: List<HoleEntity>) {
        holes = items
        // Rebinds every card, so each card recomputes its maximums from the new list.
        notifyDataSetChanged()
    }

    fun updateHoles(dataList: List<HoleEntity>, highlightLeader: Boolean) {
        // Set before the rebind so every card binds with the new flag.
        this.highlightLeader = highlightLeader
        setHoles(dataList)
    }

    fun selectHole(position: Int) {
        Log.d("HoleCarousel","selected card with position: $position")
        Log.d("HoleCarousel","hide card with tag: ${selectedCard?.tag}")
        // Fades the currently selected card to 0.4 over 200 ms.
        selectedCard?.animate()?.alpha(0.4f)?.setDuration(200)?.setListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                selectedCard?.alpha = 0.4f
            }
        })
        // findViewByPosition returns null when no laid-out view exists for that position, and then
        // no card is selected.
        selectedCard = layoutManager?.findViewByPosition(position)
        Log.d("HoleCarousel","show card with tag: ${selectedCard?.tag}")
        // Fades the newly found card to full opacity over 200 ms.
        selectedCard?.animate()?.alpha(1f)?.setDuration(200)?.setListener(object:
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                selectedCard?.alpha = 1f
            }
        })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored for selectHole's position lookups.
        layoutManager = recyclerView.layoutManager
    }


}
