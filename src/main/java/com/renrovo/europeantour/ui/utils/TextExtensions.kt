/*
 * String helpers for display: HTML rendering and unescaping, mapping stored gender values to
 * localized text, and wrapping a string as a SimpleItemModel. The null-tolerant conversions
 * include toStringOrDefault, which also unescapes entities on the way.
 */
package com.renrovo.europeantour.ui.utils

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.SimpleItemModel

fun String.toSpanned(): Spanned {
    // Legacy mode separates block-level elements with two line breaks.
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}


fun String.unescapeHtml(): String? {
    // For example "Fish &amp; Chips" becomes "Fish & Chips".
    return org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(this)
}



fun String.localizedGender(context: Context): String {
    // Matching is exact and case-sensitive, so any other value, such as "female", gives "".
    return when (this) {
        "Prefer_not_to_say" -> context.getString(R.string.prefer_not_to_say)
        "Female" -> context.getString(R.string.female)
        "Male" -> context.getString(R.string.male)
        "Other" -> context.getString(R.string.other)
        else -> ""
    }
}

fun String.toPairItem(): SimpleItemModel {
    // The same string fills both fields of the model.
    return SimpleItemModel(this, this)
}

fun Any?.toStringOrEmpty(): String {
    return this?.toString() ?: ""
}

fun Any?.toStringOrDefault(placeholder: String = ""): String {
    // Null gives the placeholder. Otherwise the value's text is unescaped, so 5 gives "5". A null
    // result from unescaping also falls back to the placeholder.
    return this?.let { it.toStringOrEmpty().unescapeHtml() } ?: placeholder
}
