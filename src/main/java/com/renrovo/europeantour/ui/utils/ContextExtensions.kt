/*
 * Wraps ContextCompat and HtmlCompat lookups as Context extensions, so callers pass only a
 * resource id.
 */
package com.renrovo.europeantour.ui.utils

import android.content.Context
import android.text.Spanned
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Context.getColorStateListCompat(@ColorRes id: Int) = ContextCompat.getColorStateList(this, id)

fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

/**
 * Fills the string's format placeholders before HTML parsing, so argument text that contains
 * markup is parsed as HTML too.
 */
fun Context.getFormattedHtml(@StringRes id: Int, vararg formatArgs: Any): Spanned =
    HtmlCompat.fromHtml(getString(id, *formatArgs), HtmlCompat.FROM_HTML_MODE_LEGACY)
