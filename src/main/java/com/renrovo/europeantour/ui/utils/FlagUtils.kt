package com.renrovo.europeantour.ui.utils

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import org.apache.commons.lang3.StringUtils

/**
 * Extension function to load a flag image based on country code
 * @param code Country code to identify the correct flag
 */
fun ImageView.loadFlag(code: String) {
    try {
        val resourceId = getFlagResourceId(context, code)
        // INVISIBLE rather than GONE, so a view with no flag still keeps its space in the layout.
        visibility = if (resourceId > 0) {
            Glide.with(context)
                .load(resourceId)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .signature(ObjectKey(code))
                .into(this)
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    } catch (e: Exception) {
        // Failures are only printed. If the lookup throws, visibility stays as it was.
        e.printStackTrace()
    }
}

/**
 * Gets the drawable resource ID for a country's flag based on its code
 * @param context Context used to resolve the drawable
 * @param field Country code
 * @return Resource ID of the flag drawable, or -1 if no flag name can be derived
 */
private fun getFlagResourceId(context: Context, field: String): Int {
    if (field.isEmpty()) {
        Log.w("DEBUG", "Flag absent: $field")
        return -1
    }

    val code = when {
        // Two-letter codes map directly, for example "GB" becomes "flag_gb".
        field.length == 2 -> "flag_${field.lowercase()}"
        field.length > 2 -> {
            // Longer codes are looked up in the mappings; the flag name is the part before "==="
            var flagName = ""
            // The loop stops at the first entry that contains the code, so the order of codeMappings decides
            // which flag is used.
            for (mapping in codeMappings) {
                if (StringUtils.contains(mapping, field)) {
                    val parts = mapping.split(Regex("===")).dropLastWhile { it.isEmpty() }
                    if (parts.isNotEmpty()) {
                        flagName = "flag_" + parts[0].lowercase()
                    }
                    break
                }
            }
            // Stays empty when no entry matches, which makes the function return -1.
            flagName
        }
        else -> {
            // Only one-character codes reach this branch, since empty codes returned above. They
            // are still tried as a drawable name.
            Log.w("DEBUG", "Flag not recognized: $field")
            "flag_" + field.lowercase()
        }
    }

    if (code.isEmpty()) {
        return -1
    } else {
        // getIdentifier gives 0 when no drawable has this name, and loadFlag treats that like -1.
        return context.resources.getIdentifier(code, "drawable", context.packageName)
    }
}

/**
 * The functions of this file as callers name them.
 */
object FlagUtils {
    fun loadFlag(imageView: ImageView, code: String) = imageView.loadFlag(code)
}
