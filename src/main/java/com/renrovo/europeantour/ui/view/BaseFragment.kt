/*
 * Gives every subclass fragment Dagger-injected dependencies, which DaggerFragment fills in when
 * it attaches, plus resource and dp helpers that resolve through the fragment's current context.
 */
package com.renrovo.europeantour.ui.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import app.contracts.Providers
import app.extensions.convertDptoPx
import com.renrovo.europeantour.ui.AdvertisingManager
import com.renrovo.europeantour.ui.AnalyticsManager
import com.renrovo.europeantour.ui.Navigator
import com.renrovo.europeantour.ui.utils.getColorStateListCompat
import com.renrovo.europeantour.ui.utils.getDrawableCompat
import dagger.android.support.DaggerFragment
import javax.inject.Inject

abstract class BaseFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var helper: Providers

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var adManager: AdvertisingManager

    /**
     * Returns null instead of throwing when the fragment has no context, that is when it is not
     * attached; getDrawable below works the same way.
     */
    fun getColorStateList(@ColorRes id: Int): ColorStateList? = this.context?.getColorStateListCompat(id)
    fun getDrawable(@DrawableRes id: Int): Drawable? = this.context?.getDrawableCompat(id)
    /**
     * Unlike the two helpers above, this throws a NullPointerException when called while detached;
     * the result is truncated, so 2.5 px becomes 2.
     */
    fun dpToPx(dp: Int) = context!!.convertDptoPx(dp.toFloat()).toInt()
}
