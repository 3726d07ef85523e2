/*
 * Contract whose single method emits a Boolean for a sponsor view.
 */
package app.data.repository

import io.reactivex.Observable

interface SponsorTracker {
    fun trackSponsorView(): Observable<Boolean>
}
