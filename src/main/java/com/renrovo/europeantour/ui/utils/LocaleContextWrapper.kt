/*
 * Builds a context whose resources resolve with the given locale. As a side effect, it sets that
 * locale as the JVM default.
 */
package com.renrovo.europeantour.ui.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LocaleContextWrapper {

    fun wrap(context: Context, locale: Locale?): Context {
        if (locale == null)
            throw IllegalArgumentException("Application language cannot be null")

        Locale.setDefault(locale)
        // The configuration is copied, so the incoming context's own configuration is left as it
        // was.
        val configuration = Configuration(context.resources.configuration)
        // API 24 and later take a LocaleList, while older releases use the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList.forLanguageTags(locale.toLanguageTag()))
        } else {
            configuration.locale = locale
        }
        return context.createConfigurationContext(configuration)
    }

}
