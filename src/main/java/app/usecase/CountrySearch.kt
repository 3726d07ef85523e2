/*
 * Filters the country list from CountryListUseCase to the countries whose name contains the query,
 * ignoring case, and emits the filtered list each time the source list emits.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Country
import io.reactivex.Observable
import org.apache.commons.lang3.StringUtils

open class CountrySearch(
        schedulerProvider: Providers,
        private val getCountryList: CountryListUseCase
) : ObservableUseCase<CountrySearch.Params, List<Country>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<List<Country>> {
        // A country with a null name never matches, because containsIgnoreCase returns false when
        // either argument is null.
        return getCountryList.buildObservable(Unit)
                .switchMap { countries ->
                    Observable.fromIterable(countries)
                            .filter { StringUtils.containsIgnoreCase(it.name, params.query) }
                            .toList()
                            .toObservable()
                }
    }

    data class Params(val query: String)
}
