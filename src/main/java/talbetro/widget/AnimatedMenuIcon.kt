/*
 * A three-bar menu icon that morphs between hamburger and cross by applying ConstraintSets to an
 * inner ConstraintLayout under animated transitions. Setting state runs two timed phases: first
 * into an intermediate arrow layout, then into the target layout. applyAttributes, called from
 * init, clones the sets, inflates the starting layout and finds the ConstraintLayout the animation
 * needs; state is kept across recreation with StateSaver.
 */
package talbetro.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.app.europeantour.europeantour.R

class AnimatedMenuIcon(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    enum class MenuState {
        HAMBURGER,
        CROSS
    }

    @State
    var state = MenuState.HAMBURGER
        set(value) {
            // The old value is passed before being replaced, so assigning the current value again
            // still animates.
            animateStateChange(field, value)
            field = value
        }

    private val hamburgerSet = ConstraintSet()
    private val arrowSet = ConstraintSet()
    private val crossSet = ConstraintSet()

    private lateinit var constraintLayout: ConstraintLayout

    @ColorInt
    var iconColor = -1
        set(value) {
            // When applyAttributes sets this, the layout is not inflated yet, so the lookups
            // return null and are skipped; applyAttributes colours the bars afterwards.
            field = value
            findViewById<View>(R.id.topBar)?.setBackgroundColor(value)
            findViewById<View>(R.id.middleBar)?.setBackgroundColor(value)
            findViewById<View>(R.id.bottomBar)?.setBackgroundColor(value)
            invalidate()
            requestLayout()
        }

    var animationDuration: Long = 500
    var interpolator = AccelerateDecelerateInterpolator()

    init {
        applyAttributes(attrs)
    }

    private fun animateStateChange(oldState: MenuState, newState: MenuState) {
        // Ends any transition still running on the layout before the new phases are scheduled.
        TransitionManager.endTransitions(constraintLayout)
        // Phase one runs on the next message-loop pass: a decelerating transition, typed by the
        // old state, into the arrow layout; with the default 500 ms each phase lasts 250 ms.
        post {
            with(::createTransition.invoke(oldState)) {
                setInterpolator(DecelerateInterpolator())
                setDuration(animationDuration / 2)
                TransitionManager.beginDelayedTransition(constraintLayout, this)
            }
            arrowSet.applyTo(constraintLayout)
        }
        // Phase two starts half the duration later (250 ms by default) and moves to the new
        // state's layout with the configurable interpolator.
        postDelayed({
            with(::createTransition.invoke(newState)) {
                setInterpolator(interpolator)
                setDuration(animationDuration / 2)
                TransitionManager.beginDelayedTransition(constraintLayout, this)
            }
            ::getConstraintSet.invoke(newState).applyTo(constraintLayout)
        }, animationDuration / 2)
    }

    private fun getConstraintSet(state: MenuState): ConstraintSet = when (state) {
        MenuState.HAMBURGER -> hamburgerSet
        MenuState.CROSS -> crossSet
        else -> arrowSet
    }

    private fun createTransition(state: MenuState): Transition = when (state) {
        // ChangeBounds animates only position and size, whereas AutoTransition also fades views
        // out and in.
        MenuState.CROSS -> ChangeBounds()
        else -> AutoTransition()
    }

    fun applyAttributes(attrs: AttributeSet?) {
        // Reads iconColor from the theme, defaulting to white; the typed array is recycled even if
        // reading fails.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AnimatedMenuIcon, 0, 0)
        try {
            iconColor = array.getColor(R.styleable.AnimatedMenuIcon_iconColor, ContextCompat.getColor(context, android.R.color.white))
        } finally {
            array.recycle()
        }

        hamburgerSet.clone(context, R.layout.animated_menu_hamburger)
        arrowSet.clone(context, R.layout.animated_menu_arrow)
        crossSet.clone(context, R.layout.animated_menu_cross)

        // Inflates the layout matching the current state into this view.
        if (state == MenuState.HAMBURGER) {
            View.inflate(context, R.layout.animated_menu_hamburger, this)
        } else if (state == MenuState.CROSS) {
            View.inflate(context, R.layout.animated_menu_cross, this)
        }

        constraintLayout = findViewById(R.id.constraintLayout)
        val topBar = findViewById<View>(R.id.topBar)
        val middleBar = findViewById<View>(R.id.middleBar)
        val bottomBar = findViewById<View>(R.id.bottomBar)
        topBar.setBackgroundColor(iconColor)
        middleBar.setBackgroundColor(iconColor)
        bottomBar.setBackgroundColor(iconColor)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // StateSaver restores the @State values from the saved bundle and hands the remaining
        // superclass state to super.
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
    }

    override fun onSaveInstanceState(): Parcelable? {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }
}
