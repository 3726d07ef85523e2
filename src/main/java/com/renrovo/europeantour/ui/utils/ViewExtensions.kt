/*
 * View helpers: throttled click streams, Glide image loading with center or circle crop, a
 * blocking bitmap fetch, small accessors and padding setters, tour-colored bottom navigation via
 * getTourProperties, and dp-to-pixel conversion.
 */
package com.renrovo.europeantour.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun View.throttleClicks(
    duration: Long = 1000L,
    consumer: (Any) -> Unit
): Disposable {
    // Only the first click in each window passes. With the default 1000 ms, clicks at 0, 400 and
    // 1200 ms deliver those at 0 and 1200. The caller must keep and dispose the returned
    // Disposable to stop listening.
    return clicks().throttleFirst(duration, TimeUnit.MILLISECONDS)
        .subscribe(consumer)
}

fun ViewGroup.getChildViewAt(index: Int): View? {
    // Gives null for an index outside 0 until childCount.
    return getChildAt(index)
}

fun ImageView.loadImage(image: String) {
    // The image is center-cropped with a cross-fade, and the URL itself is also used as the cache
    // signature.
    Glide.with(context).load(image)
        .apply(RequestOptions.centerCropTransform())
        .transition(DrawableTransitionOptions.withCrossFade())
        .signature(ObjectKey(image))
        .into(this)
}

fun ImageView.loadPlayerImage(
    playerImage: String,
    @DrawableRes placeholder: Int = R.drawable.ic_player_placeholder,
    builder: RequestBuilder<Drawable>.() -> Unit = {}
) {
    Glide.with(context).load(playerImage)
        .apply(RequestOptions.centerCropTransform()
            .placeholder(placeholder))
        .apply {
            // This is Kotlin's apply, so the caller's builder runs on the request after the
            // placeholder options and before the transition and target, and it can add further
            // options.
            builder()
        }
        .transition(DrawableTransitionOptions.withCrossFade())
        .signature(ObjectKey(playerImage))
        .into(this)
}

fun ImageView.loadPlayerImageWithPlaceholder(
    playerImage: String,
    @DrawableRes placeholder: Int = R.drawable.ic_player_placeholder
) {
    // Same as loadPlayerImage, but circle-cropped and without a caller builder.
    Glide.with(context).load(playerImage)
        .apply(RequestOptions.circleCropTransform().placeholder(placeholder))
        .transition(DrawableTransitionOptions.withCrossFade())
        .signature(ObjectKey(playerImage))
        .into(this)
}

/**
 * It will load bitmap from url.
 * It will return null if it fails to load.
 *
 * This should be called in background to avoid blocking UI Thread.
 * @param url
 * @return Bitmap
 */
fun loadBitmap(context: Context, url: String?): Bitmap? {
    return try {
        // With no size given, submit() asks for the original size, and get() blocks until decoding
        // finishes or fails.
        Glide.with(context).asBitmap().load(url).submit().get()
    } catch (ignored: Exception) {
        null
    }
}

/**
 * simpleName is null for anonymous classes.
 */
fun View.getViewClassName() = this::class.simpleName


fun TextView.getTopDrawable(): Drawable? {
    // Compound drawables are ordered left, top, right, bottom, so index 1 is the top one.
    return compoundDrawables[1]
}

fun RecyclerView.setHorizontalPadding(
    @Px left: Int,
    @Px right: Int
) {
    // Top and bottom padding are reset to 0.
    setPadding(left, 0, right, 0)
}

fun BottomNavigationView.applyTourTheme(tourLive: Int) {
    // An unknown tour id falls back to the id-1 theme. Icons and text share one color selector.
    val competitionProperties = getTourProperties(tourLive)
    itemIconTintList = ContextCompat.getColorStateList(
        this.context,
        competitionProperties.colorSelectorRes
    )
    itemTextColor = ContextCompat.getColorStateList(
        this.context,
        competitionProperties.colorSelectorRes
    )
    setItemBackgroundResource(competitionProperties.whiteBackgroundRes)
}

@Suppress("DEPRECATION")
fun dpToPx(dp: Int, context: Context): Int {
    // The product is truncated: 10 dp at density 2.625 is 26.25, which gives 26.
    return (dp * context.resources.displayMetrics.density).toInt()
}
