package app.repository

import app.golf.model.Service
import io.reactivex.Observable

/**
 * A fixed local list in this order, with no network call; emits once, then completes.
 */
class ServiceRepository : ServiceSource {
    override fun fetchServices() =
        Observable.just(listOf( Service(Service.Type.TICKETS),
            Service(Service.Type.HOSPITALITY),
            Service(Service.Type.SHOP),
            Service(Service.Type.TRAVEL) ))
}
