/*
 * Reports a sponsor impression by requesting a fixed tracking URL with the current Unix time in
 * place of its timestamp placeholder. trackSponsorView emits whether that request succeeded:
 * concatMap calls api.track, maps the response to its success flag and turns any error into false,
 * so subscribers never see an error.
 */
package com.renrovo.europeantour.framework.remote.response

import app.data.repository.SponsorTracker
import app.account.gigya.ApiErrorChecker
import remote.api.RawResponseApi
import io.reactivex.Observable

class TrackingRemoteDataSourceImpl(private val api: RawResponseApi) : SponsorTracker, ApiErrorChecker {

    companion object {
        const val SPONSOR_VIEW_URL = "https://ad.doubleclick.net/ddm/trackimp/YOUR_PLACEMENT_ID;dc_trk_aid=YOUR_AD_ID;dc_trk_cid=YOUR_CREATIVE_ID;ord=[timestamp];dc_lat=;dc_rdid=;tag_for_child_directed_treatment=;tfua=?"
        const val TIMESTAMP_PLACEHOLDER = "[timestamp]"
    }

    // Unix time in seconds
    private fun getTimeStamp() = (System.currentTimeMillis() / 1000).toString()

    override fun <T : Any?> Observable<T>.checkApiErrors(source: String?): Observable<T> {
        // Hands this data source and the stream to ApiErrorChecker's shared helper.
        return ApiErrorChecker.ApiErrors.applyApiErrorChecks(this@TrackingRemoteDataSourceImpl, this, source)
    }

    override fun trackSponsorView(): Observable<Boolean> {
        // The timestamp is taken when trackSponsorView is called, not on subscription, so
        // resubscribing to the returned Observable sends the same URL.
        val urlWithTimestamp = SPONSOR_VIEW_URL.replace(TIMESTAMP_PLACEHOLDER, getTimeStamp())
        val clearObservable = Observable.just(urlWithTimestamp)
        val observable = clearObservable.concatMap {
            api.track(it)
                .map { response -> response.isSuccessful }
                .onErrorReturn { false }
        }

        return observable
    }
}
