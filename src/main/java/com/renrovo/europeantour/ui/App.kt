/*
 * Sets up the Application: it wraps the base context in an English locale, creates the Dagger
 * component once and exposes the running instance statically. onCreate turns on Crashlytics
 * collection and installs a crash handler. That handler adds device details to Crashlytics and
 * then passes the crash to the previously installed default handler. After that it starts Joda
 * time zone data, the LocationManager and the Mobile Ads SDK.
 */
package com.renrovo.europeantour.ui

import android.content.Context
import android.os.Build
import androidx.multidex.MultiDex
import app.di.AppComponent
import app.di.AppComponent2
import app.golf.core.di.DaggerAppComponentImpl
import app.di.ViewInjector
import com.renrovo.europeantour.framework.notifications.LocationManager
import com.renrovo.europeantour.ui.utils.LocaleContextWrapper
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import net.danlew.android.joda.JodaTimeAndroid
import java.util.Locale

class App : DaggerApplication() {

    companion object {

        private var instance: App? = null

        /**
         * Non-null only after onCreate has run. Calling it earlier throws a NullPointerException.
         */
        fun getInstance(): App {
            return instance!!
        }
    }

    private var appComponent: AppComponent? = null

    /**
     * Builds the component on first call and reuses it afterwards. buildAppComponent reads this
     * same field.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        if (appComponent == null) {
            appComponent = DaggerAppComponentImpl.builder().setApplication(this).build()
        }
        return appComponent as AndroidInjector<DaggerApplication>
    }

    override fun attachBaseContext(base: Context) {
        // The locale wrap is applied before the base context is attached. MultiDex is installed
        // only after that attach.
        super.attachBaseContext((LocaleContextWrapper.wrap(base, Locale.ENGLISH)))
        MultiDex.install(this)
    }

    /**
     * Depends on applicationInjector having already created appComponent. Otherwise null is passed
     * to the builder.
     */
    fun buildAppComponent(): ViewInjector {
        return AppComponent2.builder()
            .appComponent(getInstance().appComponent)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        Thread.setDefaultUncaughtExceptionHandler(CrashReportingExceptionHandler())
        JodaTimeAndroid.init(this)
        LocationManager.run { start(this@App) }

        MobileAds.initialize(this) { }
    }

    /**
     * Captures whatever default handler exists when it is constructed in onCreate, and chains to
     * it.
     */
    private class CrashReportingExceptionHandler : Thread.UncaughtExceptionHandler {

        private val crashlytics = FirebaseCrashlytics.getInstance()
        private val defaultHandler: Thread.UncaughtExceptionHandler =
            Thread.getDefaultUncaughtExceptionHandler()

        override fun uncaughtException(t: Thread, e: Throwable) {
            crashlytics.setCustomKey("VERSION.RELEASE", Build.VERSION.RELEASE)
            crashlytics.setCustomKey("VERSION.INCREMENTAL", Build.VERSION.INCREMENTAL)
            crashlytics.setCustomKey("VERSION.SDK", Integer.toString(Build.VERSION.SDK_INT))
            crashlytics.setCustomKey("BOARD", Build.BOARD)
            crashlytics.setCustomKey("BRAND", Build.BRAND)
            crashlytics.setCustomKey("DEVICE", Build.DEVICE)
            crashlytics.setCustomKey("FINGERPRINT", Build.FINGERPRINT)
            crashlytics.setCustomKey("HOST", Build.HOST)
            crashlytics.setCustomKey("ID", Build.ID)

            crashlytics.recordException(e)
            // Delegating after recording keeps the platform's normal crash handling, so the
            // process still terminates.
            defaultHandler.uncaughtException(t, e)
        }

    }
}
