/*
 * Declares recording a sponsor view and reporting the outcome as a Boolean.
 */
package app.repository

import io.reactivex.Observable

interface SponsorSource {
    fun trackSponsorView() : Observable<Boolean>
}
