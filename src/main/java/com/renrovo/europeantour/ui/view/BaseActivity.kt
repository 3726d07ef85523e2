/*
 * Gives every subclass activity Dagger-injected dependencies, which DaggerAppCompatActivity fills
 * in during onCreate, plus a dp-to-pixel helper; the lateinit fields throw if read before that
 * injection.
 */
package com.renrovo.europeantour.ui.view

import androidx.lifecycle.ViewModelProvider
import app.contracts.Providers
import app.data.repository.UserLocalDataSource
import app.extensions.convertDptoPx
import com.renrovo.europeantour.ui.AnalyticsManager
import com.renrovo.europeantour.ui.Navigator
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

abstract class BaseActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var helper: Providers

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var localDataSource: UserLocalDataSource

    /**
     * The Float result is truncated by toInt, so 1.6 px becomes 1.
     */
    fun dpToPx(dp: Int) = this.convertDptoPx(dp.toFloat()).toInt()
}
