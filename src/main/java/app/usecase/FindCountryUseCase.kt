/*
 * Finds one country by code by reusing the country list use case's observable directly and
 * searching each emitted list for the first code that matches case-insensitively, such as "GB"
 * against "gb".
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Country
import io.reactivex.Observable

open class FindCountryUseCase(
        schedulerProvider: Providers,
        private val getCountryList: CountryListUseCase
) : ObservableUseCase<FindCountryUseCase.Params, Country>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Country> {
        // concatMap passes on the lookup error, so a single list without a match ends the whole
        // stream.
        return getCountryList.buildObservable(Unit)
                .concatMap { countries: List<Country> -> findCountry(countries, params.code) }
    }

    // Case-insensitive match on the country code; errors when nothing matches
    private fun findCountry(countries: List<Country>, code: String): Observable<Country> {
        return Observable.fromIterable(countries)
                .filter { country: Country -> country.code.toLowerCase() == code.toLowerCase() }.firstOrError()
                .toObservable()
    }

    data class Params(val code: String)

}
