/*
 * Builds Google Ad Manager banner views from an AdvertisingEntity and keeps the loaded ones in a
 * per-instance cache keyed by page, position index and event id. A caller subscribes to the Single
 * from createAdViewSingle. That runs populateAdView, which either emits a cached view or creates,
 * configures and loads a new one, retrying after failures. The same cache is later walked by
 * removeAdViews, pauseAds and resumeAds, which act on every entry whose id contains the given page
 * name.
 */
package com.renrovo.europeantour.ui

import android.content.Context
import android.util.Log
import app.golf.model.AdvertisingEntity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.Locale
import java.util.WeakHashMap

class AdvertisingManager(private val context: Context) {

    companion object {

        private const val TAG = "AdvertisingManager"

        /**
         * Emits exactly one outcome per subscription: the cached view, the newly loaded view, or
         * an error after the retries run out. Every emission is skipped once the subscriber has
         * disposed.
         */
        private fun populateAdView(
            model: AdvertisingEntity,
            index: Int,
            etEventId: String,
            manager: AdvertisingManager,
            emitter: SingleEmitter<AdManagerAdView>
        ) {
            // For example, page "Home", index 1 and event id "e9" give "ad_view_home_1_e9". The
            // page-control methods match on this id.
            val adViewId =
                "ad_view_${model.page.toLowerCase(Locale.getDefault())}_${index}_${etEventId}"
            val adViewFromCache = manager.adViewMap[adViewId]
            if (adViewFromCache != null) {
                Log.d(
                    TAG,
                    "Ad view $adViewId restored from cache"
                )
                // A cache hit emits synchronously on the subscribing thread and does not make a
                // new request.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(adViewFromCache)
                }
                return
            }
            val adView = AdManagerAdView(manager.context)
            val adUnitId = model.adUnitId
            adView.setAdUnitId(adUnitId)
            // A missing position (index out of range) or missing sizes yields null here, which
            // toAdSizes turns into a single SMART_BANNER.
            val sizes = model.positions.getOrNull(index)?.sizes
            Log.d(
                TAG,
                "Ad view $adUnitId with sizes = $sizes"
            )
            adView.setAdSizes(*manager.toAdSizes(sizes).toTypedArray())

            val adRequestBuilder = AdManagerAdRequest.Builder()
            val customTargetsMap = model.customTargets
            for (customTarget in customTargetsMap) {
                val key = customTarget.key
                var value = customTarget.value
                // Only the et_position target carrying the "{bannerPosition}" placeholder is
                // rewritten to the index, for example "2" for index 2. Every other pair is sent
                // unchanged.
                if (key == "et_position" && value == "{bannerPosition}") {
                    value = index.toString()
                    Log.d(
                        TAG,
                        "CustomTarget: $key = $value"
                    )
                    adRequestBuilder.addCustomTargeting(key, value)
                } else {
                    Log.d(
                        TAG,
                        "CustomTarget: $key = $value"
                    )
                    adRequestBuilder.addCustomTargeting(key, value)
                }

            }

            // Captured by the listener and shared across reloads. Because the check is retry <= 3,
            // failures at counts 0 through 3 each trigger a reload, so the fifth failed attempt in
            // total emits the error.
            var retry = 0

            val request = adRequestBuilder.build()

            adView.setAdListener(object : AdListener() {

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.d(TAG, "Ad view loaded")
                    // Only successfully loaded views enter the cache, so a failed id is built
                    // again on the next subscription.
                    manager.adViewMap[adViewId] = adView
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(adView)
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.e(
                        TAG,
                        "Ad view failed to load with error $loadAdError"
                    )
                    if (retry <= 3) {
                        retry++
                        Log.i(TAG, "retry n: $retry")
                        adView.loadAd(request)
                    } else {
                        Log.e(TAG, "retry finished, unable to load the ad")
                        if (!emitter.isDisposed()) {
                            emitter.onError(
                                IllegalStateException("Ad view $adViewId failed to load with error $loadAdError")
                            )
                        }
                    }

                }
            })
            adView.loadAd(request)
        }
    }

    /**
     * Filled only from onAdLoaded. It is weakly keyed, and removeAdViews both destroys views and
     * drops their entries.
     */
    private val adViewMap: MutableMap<String, AdManagerAdView> = WeakHashMap()

    private fun toAdSize(size: String): AdSize {
        // Any size name not listed, including one in different letter case, falls back to
        // SMART_BANNER.
        return when (size) {
            "BANNER" -> AdSize.BANNER
            "FULL_BANNER" -> AdSize.FULL_BANNER
            "LARGE_BANNER" -> AdSize.LARGE_BANNER
            "LEADERBOARD" -> AdSize.LEADERBOARD
            "MEDIUM_RECTANGLE" -> AdSize.MEDIUM_RECTANGLE
            "SMART_BANNER" -> AdSize.SMART_BANNER
            else -> AdSize.SMART_BANNER
        }
    }

    /**
     * A null list gives the single SMART_BANNER default. An empty list maps to no sizes at all.
     */
    private fun toAdSizes(sizes: List<String>?): List<AdSize> {
        return sizes?.map {
            toAdSize(it)
        } ?: listOf(AdSize.SMART_BANNER)
    }

    /**
     * Nothing is created until subscription, and each new subscription repeats the cache check
     * and, on a miss, the load.
     */
    fun createAdViewSingle(
        model: AdvertisingEntity,
        index: Int,
        eventId: String
    ): Single<AdManagerAdView> {
        return Single.create { emitter: SingleEmitter<AdManagerAdView> ->
            populateAdView(model, index, eventId, this@AdvertisingManager, emitter)
        }
    }

    /**
     * Matching is a case-insensitive substring test on the whole id. Any id whose event-id part
     * contains the page text also matches. Views are destroyed before their entries are removed
     * through the iterator.
     */
    fun removeAdViews(page: String) {
        // A blank page would match every id, so it is rejected first.
        if (page.isBlank()) {
            return
        }
        val iterator = adViewMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val adViewId = entry.key
            if (adViewId.contains(page, true)) {
                val adView = entry.value
                adView.destroy()
                iterator.remove()
            }
        }
    }

    /**
     * Uses the same matching as removeAdViews but keeps the entries, so resumeAds can later
     * restart them.
     */
    fun pauseAds(page: String) {
        if (page.isBlank()) {
            return
        }
        val iterator = adViewMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val adViewId = entry.key
            if (adViewId.contains(page, true)) {
                val adView = entry.value
                adView.pause()
            }
        }
    }

    fun resumeAds(page: String) {
        if (page.isBlank()) {
            return
        }
        val iterator = adViewMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val adViewId = entry.key
            if (adViewId.contains(page, true)) {
                val adView = entry.value
                adView.resume()
            }
        }
    }

}
