/*
 * Finds the active environment by pairing the locally stored environment type with an environment
 * list. The list is fetched remotely once and then held in a BehaviorRelay. get() is the hub: each
 * derived getter maps the Environment it emits to a single field or value. getEnvironments is the
 * only method that reaches the remote source.
 */
package app.repository

import app.data.repository.RemoteDataSource
import app.data.repository.UserLocalDataSource
import app.golf.model.AdvertisingEntity
import app.golf.model.Environment
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class EnvironmentRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: UserLocalDataSource
) : EnvironmentRepository {

    /**
     * Only ever receives non-empty lists. New subscribers get the latest list, then any later one.
     */
    private var inMemoryEnvironments: BehaviorRelay<List<Environment>> = BehaviorRelay.create<List<Environment>>()

    override fun getEnvironments(): Observable<List<Environment>> {
        return Observable.defer {
            // Serve the cached list; otherwise load it and cache it only when non-empty
            if (inMemoryEnvironments.hasValue() && inMemoryEnvironments.value?.isNotEmpty() == true) {
                inMemoryEnvironments
            } else {
                println("Environments list taken from remote")
                // After a non-empty result is stored, concatMap switches to the relay, so callers
                // receive the relay's value rather than the raw remote emission. An empty result
                // leaves the relay without a value, so nothing is emitted. The relay never
                // completes, so this stream stays open.
                remoteDataSource.fetchCountries()
                    .doOnNext { if (it.isNotEmpty()) inMemoryEnvironments.accept(it) }
                    .concatMap { inMemoryEnvironments }
            }
        }
    }

    override fun getMinAppVersion(): Observable<String> {
        return get().map { it.minAppVersion }
    }

    override
    fun getEndpointUrl(name: Environment.Endpoint): Observable<String> {
        // A missing endpoint throws inside map, which ends the stream with onError. getExternalUrl
        // behaves the same way.
        return get().map { env ->
            env.endpoints[name]?.url
                ?: throw IllegalArgumentException("Endpoint not found with name: $name")
        }
    }

    override
    fun getExternalUrl(name: Environment.ExternalUrlType): Observable<String> {
        return get().map { env ->
            env.externalUrls[name]
                ?: throw IllegalArgumentException("External url not found with name: $name")
        }
    }

    override fun getInternalDomainUrls(): Observable<List<String>> {
        return get().map { env -> env.internalDomainUrls }
    }

    /**
     * The placement is matched by comparing each entry's page with page.value, ignoring case. With
     * no match, a fresh AdvertisingEntity is used.
     */
    override fun getAdvertising(page: AdvertisingEntity.AdPlacement): Observable<AdvertisingEntity> {
        return get().map { env ->
            val advertising: AdvertisingEntity = env.advertising
                .firstOrNull { it.page.equals(page.value, ignoreCase = true) }
                ?: AdvertisingEntity()

            // apply writes the two targets into the matched entity from the environment's own
            // list, so the held object itself is changed, not a copy.
            advertising.apply {
                customTargets.put("et_platform", "android")
                customTargets.put("et_environment", env.type)
            }
        }
    }

    override fun getPollingRate(name: Environment.Endpoint): Observable<Long> {
        // An absent endpoint yields 0 instead of an error, unlike getEndpointUrl.
        return get().map { env ->
            env.endpoints[name]?.pollingRate ?: 0
        }
    }

    /**
     * Each stored type from the local source is looked up in the list supplied by getEnvironments.
     */
    override fun get(): Observable<Environment> {
        // Falls back to the first environment when the stored type is not in the list
        return localDataSource.getEnvironment()
            .concatMap { envType ->
                getEnvironments().map { environments ->
                    environments.firstOrNull { it.type == envType } ?: environments.first()
                }
            }
    }

    override fun isEnvironmentCached(type: String): Observable<Boolean> {
        // Passes the type straight to setEnvironment and returns that Observable<Boolean>
        // unchanged.
        return localDataSource.setEnvironment(type)
    }

    /**
     * Maps numeric tour ids to slugs. Ids 2 and 3 are fixed strings, and any other id emits an
     * empty string at once.
     */
    override fun getTourSlug(tourId: Int): Observable<String> {
        return when (tourId) {
            // This is the only branch that depends on the environment stream, so only it can wait
            // on a remote load. A blank mainTourSlug falls back to the default.
            1 -> {
                // taken from the environment config
                get().map { env ->
                    env.mainTourSlug.ifBlank { "dpworld-tour" }
                }
            }
            2 -> {
                Observable.just("legends-tour")
            }
            3 -> {
                Observable.just("challenge-tour")
            }
            else -> Observable.just("")
        }
    }
}
