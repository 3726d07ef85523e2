/*
 * Loads countries through the remote data source's tour-options fetch and keeps the emitted list
 * in memory for later calls.
 */
package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.Country
import io.reactivex.Observable

class CountryRepositoryImpl (private val remoteDataSource: RemoteDataSource) :
    CountryRepository {

    // Filled by the first remote load and served from memory afterwards
    private var inMemoryCountries = emptyList<Country>()


    override fun getCountries(url: String): Observable<List<Country>> {
        // The cache check runs when the stream is subscribed, not when getCountries is called.
        // Once a non-empty list is held, the url argument is not used. An empty list counts as not
        // cached, so the next call fetches again.
        return Observable.defer {
            if (inMemoryCountries.isNotEmpty()) {
                Observable.just(inMemoryCountries)
            } else {
                remoteDataSource.fetchTourOptions(url)
                    .doOnNext { inMemoryCountries = it }
            }
        }
    }
}
