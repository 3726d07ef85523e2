/*
 * Builds the app version label. The stg and dev flavours show the version name with the code in
 * parentheses, for example "1.2.0 (45)"; every other flavour shows only the name.
 */
package com.renrovo.europeantour.ui.model

import android.content.Context
import app.extensions.getAppVersionCode
import app.extensions.getAppVersionName
import app.golf.model.Marker
import com.app.europeantour.europeantour.BuildConfig

class VersionLabelProvider : Marker {
    fun getVersionLabel(context: Context) = when {
        BuildConfig.FLAVOR == "stg" || BuildConfig.FLAVOR == "dev" -> "${context.getAppVersionName()} (${context.getAppVersionCode()})"
        else -> context.getAppVersionName()
    }
}
