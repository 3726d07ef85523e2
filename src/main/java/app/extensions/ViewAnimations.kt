/*
 * View animation helpers: fades that set the final visibility once an AlphaAnimation ends, a
 * background colour tween, and the end-callback hook both fades use.
 */
package app.extensions

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

fun View.fadeIn(duration: Long) {
    visibility = View.INVISIBLE
    val fadeIn = AlphaAnimation(0f, 1f).apply {
        this.duration = duration
    }

    animateOnComplete(fadeIn) {
        visibility = View.VISIBLE
    }
}

fun View.fadeOut(duration: Long) {
    visibility = View.VISIBLE
    val fadeOut = AlphaAnimation(1f, 0f).apply {
        this.duration = duration
    }

    animateOnComplete(fadeOut) {
        // GONE hides the view and frees its layout space; without it the view would snap back to
        // full opacity, as the animation keeps no end state.
        visibility = View.GONE
    }
}

fun View.animateColor(fromColor: Int, toColor: Int, duration: Long) {
    // ArgbEvaluator blends alpha, red, green and blue separately, and each frame writes the result
    // as the background.
    val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
    colorAnimation.duration = duration
    colorAnimation.addUpdateListener { animator ->
        val animatedValue = animator.animatedValue as Int
        setBackgroundColor(animatedValue)
    }

    colorAnimation.start()
}

fun View.animateOnComplete(animation: Animation, onComplete: () -> Unit) {
    // Setting a listener replaces any listener already on this animation.
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(finished: Animation?) {
            onComplete()
        }
    })
    startAnimation(animation)
}
