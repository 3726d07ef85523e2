package app.usecase

import app.contracts.Providers
import app.golf.model.Country
import app.golf.model.Environment
import app.repository.CountryRepository
import io.reactivex.Observable

open class CountryListUseCase(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val countryRepository: CountryRepository
) : ObservableUseCase<Unit, List<Country>>(schedulerProvider) {

    override fun buildObservable(params: Unit): Observable<List<Country>> {
        // concatMap queues getCountries calls in URL order, so a new URL waits for the previous country
        // list instead of cancelling it.
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.COUNTRIES))
                .concatMap(countryRepository::getCountries)
    }

}
