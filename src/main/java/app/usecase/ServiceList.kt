/*
 * Exposes the product categories fetched from the service repository as a use case with no
 * parameters, returning the repository stream unchanged.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.ProductCategory
import app.repository.ServiceSource
import io.reactivex.Observable

open class ServiceList(
        schedulerProvider: Providers,
        private val serviceRepository: ServiceSource
) : ObservableUseCase<Unit, List<ProductCategory>>(schedulerProvider) {

    override fun buildObservable(params: Unit): Observable<List<ProductCategory>> {
        return serviceRepository.fetchServices()
    }
}
