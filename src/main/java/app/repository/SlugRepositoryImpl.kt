/*
 * Serves event slug lists per tour and year, fetching remotely on a miss and then answering from
 * an in-memory map keyed by tour id and year.
 */
package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.EventSlugEntity
import io.reactivex.Observable

class SlugRepositoryImpl(private val remoteDataSource: RemoteDataSource) :
    ScheduleSource {

    /**
     * In-memory cache of event slug lists, keyed by tour and year
     * */
    private val slugCache = LinkedHashMap<String, List<EventSlugEntity>>()

    override fun fetchSchedule(
        url: String,
        tourId: Int,
        tourSlug: String,
        year: Int
    ): Observable<List<EventSlugEntity>> {
        var id = "slug_${tourId}_$year"
        // defer checks the cache at each subscription, not when fetchSchedule is called; an empty
        // cached list counts as a miss and is fetched again.
        return Observable.defer {
            if (slugCache.containsKey(id) && slugCache[id].orEmpty()
                    .isNotEmpty()
            ) Observable.just(slugCache[id])
            else remoteDataSource.fetchEvents(url, tourSlug, year.toString())
                .doOnNext { slugCache[id] = it }
        }
    }
}
