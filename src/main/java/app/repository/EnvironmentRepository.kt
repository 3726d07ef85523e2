/*
 * Declares reactive access to environment configuration. It covers the environment list, the
 * currently selected environment, and values read from it: app version, endpoint URLs, polling
 * rates, advertising, internal domains and tour slugs.
 */
package app.repository

import app.golf.model.AdvertisingEntity
import app.golf.model.Environment
import io.reactivex.Observable

interface EnvironmentRepository {
    fun getEnvironments(): Observable<List<Environment>>
    fun getMinAppVersion(): Observable<String>
    fun getEndpointUrl(name: Environment.Endpoint): Observable<String>
    fun getExternalUrl(name: Environment.ExternalUrlType): Observable<String>
    fun getInternalDomainUrls(): Observable<List<String>>
    fun getAdvertising(page: AdvertisingEntity.AdPlacement): Observable<AdvertisingEntity>
    fun getPollingRate(name: Environment.Endpoint): Observable<Long>
    fun get(): Observable<Environment>
    fun isEnvironmentCached(type: String): Observable<Boolean>
    fun getTourSlug(tourId: Int): Observable<String>
}
