/*
 * Holds one ad view inside a vertical LinearLayout. loadAd asks the injected AdvertisingManager
 * for an ad view through an Rx Single and adds the result, wrapped in thin dividers when it is a
 * banner. Pending subscriptions live in a CompositeDisposable that is disposed when the view
 * leaves the window. The compositeDisposable getter then lazily replaces it, so a later loadAd
 * still works.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.extensions.convertDptoPx
import app.golf.model.AdvertisingEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.AdvertisingManager
import com.renrovo.europeantour.ui.App
import com.google.android.gms.ads.admanager.AdManagerAdView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AdvertisingView(context: Context, attributeSet: AttributeSet?, defaultStyle: Int) : LinearLayout(context, attributeSet, defaultStyle) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    @Inject lateinit var manager: AdvertisingManager
    private var disposables: CompositeDisposable = CompositeDisposable()

    // Recreated once disposed so ads can be loaded again after detaching
    private val compositeDisposable: CompositeDisposable
        get() {
            // A disposed CompositeDisposable disposes anything added to it straight away, so a
            // fresh one is needed before the next load.
            if (disposables.isDisposed()) {
                disposables = CompositeDisposable()
            }
            return disposables
        }

    init {
        // Injection is skipped in the layout editor preview, where the app component is not
        // available.
        if(!isInEditMode)
            App.getInstance().buildAppComponent().injectAdvertising(this)

        this.orientation = VERTICAL
    }

    fun loadAd(adModel: AdvertisingEntity, viewPosition: Int, eventId: String, isBanner: Boolean) {
        // The old ad and any pending request are dropped first, so calling loadAd again never adds
        // a second ad.
        removeAllViews()
        compositeDisposable.clear()

        // The real work happens in doOnSuccess and doOnError. The subscribe callbacks are empty so
        // that errors count as handled.
        compositeDisposable.add(
            manager.createAdViewSingle(adModel, viewPosition, eventId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { adView -> onAdLoaded(this@AdvertisingView, isBanner, adView) }
                .doOnError { error -> onAdFailed(this@AdvertisingView, error) }
                .subscribe({ ignoreAdLoaded(it) }, { ignoreAdError(it) })
        )
    }

    override fun onDetachedFromWindow() {
        Log.d("AdvertisingView", "onDetachedFromWindow")
        // This uses the backing field, so the current set is disposed rather than a freshly
        // created one.
        disposables.dispose()
        super.onDetachedFromWindow()
    }

    companion object {
        private fun onAdLoaded(view: AdvertisingView, isBanner: Boolean, adView: AdManagerAdView) {
            view.addAdView(adView, isBanner)
        }

        private fun onAdFailed(view: AdvertisingView, error: Throwable) {
            view.logError(error)
        }

        private fun ignoreAdLoaded(adView: AdManagerAdView) {}

        private fun ignoreAdError(error: Throwable) {}
    }

    private fun logError(error: Throwable) {
        Log.e("AdvertisingView", "Failed to load adView. Error = ${error.localizedMessage}")
    }

    private fun addAdView(adView: AdManagerAdView, isBanner: Boolean) {
        (adView.parent as? ViewGroup)?.removeView(adView)
        // Each read of dividerView builds a new View, so the banner gets two separate divider
        // instances.
        if (isBanner) addView(dividerView)
        addView(adView)
        if (isBanner) addView(dividerView)
        Log.d("AdvertisingView", "added ${adView.adUnitId}")
    }

    private val dividerView: View
        get() {
            val view = View(context)
            // The divider is 0.5dp tall, converted to pixels.
            val height = view.context.convertDptoPx(0.5f).toInt()
            view.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            val colorLine = ContextCompat.getColor(view.context, R.color.veryLightPinkFour)
            view.setBackgroundColor(colorLine)
            return view
        }
}
