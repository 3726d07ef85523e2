/*
 * The annotation registers this as the app's Glide module for Glide's annotation processor, and
 * applyOptions leaves Glide's builder at its defaults.
 */
package com.renrovo.europeantour.ui.utils

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

@Suppress("unused")
@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
    }
}
