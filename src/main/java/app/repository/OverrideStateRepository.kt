/*
 * Fetches an event's override state and passes each result through updateOverrideState, which
 * flags the state when it differs from the previous one and then caches it. One relay serves every
 * url, tour and event, so a fetch for one event is compared with the last state received for any
 * event.
 */
package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.OverrideStateEntity
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class OverrideStateRepository(private val remoteDataSource: RemoteDataSource) : OverrideStateSource {

    companion object {
        fun updateOverrideStateAndReturn(
            repository: OverrideStateRepository,
            currentOverrideState: OverrideStateEntity
        ) = currentOverrideState.apply {
            repository.updateOverrideState(this)
        }
    }

    /**
     * Holds only the most recently received state, and stays empty until the first fetch emits.
     */
    private val overrideStateCache : BehaviorRelay<OverrideStateEntity> = BehaviorRelay.create()

    override fun fetchOverrideState(
        url: String,
        tourSlug: String,
        eventId: String
    ): Observable<OverrideStateEntity> = remoteDataSource.fetchTourEvent(url, tourSlug, eventId).map{
        updateOverrideStateAndReturn(this, it)
    }

    // Marks the state as updated when it differs from the last one received
    private fun updateOverrideState(currentOverrideState: OverrideStateEntity) {
        if (overrideStateCache.hasValue() && currentOverrideState != overrideStateCache.value) {
            currentOverrideState.flagged = true
        }
        overrideStateCache.accept(currentOverrideState)
    }
}
