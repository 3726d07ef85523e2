/*
 * Maps a ProductCategory's type to a drawable and a string resource for display, with both
 * functions covering the same four types in parallel. Any other type, including one with no
 * branch, yields -1, which is never a valid resource id, so callers need to check for it before
 * loading a resource.
 */
package com.renrovo.europeantour.ui.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.app.europeantour.europeantour.R
import app.golf.model.ProductCategory

@DrawableRes
fun ProductCategory.iconResFor(): Int {
    return when (type) {
        ProductCategory.ProductType.TICKETS -> R.drawable.ic_golf_ball_notfilled
        ProductCategory.ProductType.HOSPITALITY -> R.drawable.ic_clubs_notfilled
        ProductCategory.ProductType.SHOP -> R.drawable.ic_golfer_notfilled
        ProductCategory.ProductType.TRAVEL -> R.drawable.ic_plane_notfilled
        else -> -1
    }
}

@StringRes
fun ProductCategory.titleResFor(): Int {
    return when (type) {
        ProductCategory.ProductType.TICKETS -> R.string.tickets
        ProductCategory.ProductType.HOSPITALITY -> R.string.packages
        ProductCategory.ProductType.SHOP -> R.string.shop
        ProductCategory.ProductType.TRAVEL -> R.string.destinations
        else -> -1
    }
}
