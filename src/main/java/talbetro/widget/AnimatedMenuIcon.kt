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
import androidx.constraintlayout.widget.d_2
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import e.v.e_2
import e.v.v
import e.v.x
import j.a.a.a.a
import j.a.a.a.b
import j.a.a.a.c

class AnimatedMenuIcon(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    enum class MenuState {
        HAMBURGER,
        CROSS
    }

    @State
    var state = MenuState.HAMBURGER
        set(value) {
            // Runs before field changes so the old state is passed; assigning the current state
            // again still animates.
            animateStateChange(field, value)
            field = value
        }

    private val hamburgerSet = d_2()
    private val arrowSet = d_2()
    private val crossSet = d_2()

    private lateinit var constraintLayout: ConstraintLayout

    @ColorInt
    var iconColor = -1
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var animationDuration: Long = 500
    var interpolator = AccelerateDecelerateInterpolator()

    init {
        applyAttributes(attrs)
    }

    private fun animateStateChange(oldState: MenuState, newState: MenuState) {
        x.c(constraintLayout)
        post {
            // First half moves to arrowSet, with the transition chosen by the old state.
            with(::createTransition.invoke(oldState)) {
                Y(DecelerateInterpolator())
                W(animationDuration / 2)
                x.b(constraintLayout, this)
            }
            arrowSet.e(constraintLayout)
        }
        // Second half starts after half the duration (default 500 gives 250ms) and runs 250ms into
        // the new state's set.
        postDelayed({
            with(::createTransition.invoke(newState)) {
                Y(interpolator)
                W(animationDuration / 2)
                x.b(constraintLayout, this)
            }
            ::getConstraintSet.invoke(newState).e(constraintLayout)
        }, animationDuration / 2)
    }

    private fun getConstraintSet(state: MenuState): d_2 = when (state) {
        MenuState.HAMBURGER -> hamburgerSet
        MenuState.CROSS -> crossSet
        else -> arrowSet
    }

    private fun createTransition(state: MenuState): v = when (state) {
        MenuState.CROSS -> e_2()
        else -> e.v.d_2()
    }

    fun applyAttributes(attrs: AttributeSet?) {
        // The finally block recycles the TypedArray even if reading the color throws.
        val array = context.theme.obtainStyledAttributes(attrs, c.a, 0, 0)
        try {
            iconColor = array.getColor(c.b, e.i.e.a.d(context, android.R.color.white))
        } finally {
            array.recycle()
        }

        // All three sets are loaded, but only one layout is inflated as a child.
        hamburgerSet.h(context, b.b)
        arrowSet.h(context, b.c)
        crossSet.h(context, b.a)

        if (state == MenuState.HAMBURGER) {
            View.inflate(context, b.b, this)
        } else if (state == MenuState.CROSS) {
            View.inflate(context, b.a, this)
        }

        // Needs the inflation above first; otherwise these lookups find nothing.
        constraintLayout = findViewById(a.a)
        val topBar = findViewById<View>(a.b)
        val middleBar = findViewById<View>(a.c)
        val bottomBar = findViewById<View>(a.d)
        topBar.setBackgroundColor(iconColor)
        middleBar.setBackgroundColor(iconColor)
        bottomBar.setBackgroundColor(iconColor)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // StateSaver unwraps its own data before super receives the remaining state.
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
    }

    override fun onSaveInstanceState(): Parcelable? {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }
}
