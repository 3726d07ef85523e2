/*
 * Loads the user from the favorites store and fills in two fields before emitting it: the selected
 * event, taken from the user's live tour, and the country, taken from the full country list when
 * the stored country has a blank name. Both steps use switchMap, so a new user emission drops any
 * lookups still running for the previous one. The same User object is changed in place and emitted
 * again.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Country
import app.golf.model.TourLive
import app.golf.model.User
import app.repository.FavoritesStore
import io.reactivex.Observable

open class GetCurrentUser(
    schedulerProvider: Providers,
    private val userRepository: FavoritesStore,
    private val getTourLive: GetTourLive,
    private val getCountryList: CountryListUseCase
) : ObservableUseCase<GetCurrentUser.Params, User>(schedulerProvider) {

    /**
     * forceRefresh goes straight to the store's getUser and is false by default.
     */
    data class Params(val forceRefresh: Boolean = false)

    override fun buildObservable(params: Params): Observable<User> {
        return userRepository
            .getUser(params.forceRefresh)
            .withTour()
            .withCountry()
    }

    fun execute(forceRefresh: Boolean = false): Observable<User> {
        return execute(Params(forceRefresh))
    }

    fun executeSingle(forceRefresh: Boolean = false): Observable<User> {
        return executeSingle(Params(forceRefresh))
    }

    private fun Observable<User>.withCountry(): Observable<User> {
        return switchMap { user ->
            if (user.country.isNameBlank()) {
                getCountryList
                    .buildObservable(Unit)
                    .map { countries ->
                        user.assignCountry(countries)
                        user
                    }
            } else {
                Observable.just(user)
            }
        }
    }

    private fun User.assignCountry(countries: List<Country>) {
        // Codes are compared ignoring case, so a stored "us" picks the listed "US"; when nothing
        // matches, the field becomes an empty Country().
        country = countries.find { it.code.equals(country.code, true) }
            ?: Country()
    }

    private fun Observable<User>.withTour(): Observable<User> {
        return this.switchMap { user ->
            getTourLive
                .buildObservable(GetTourLive.Params(user.tourSelected))
                .map { tour ->
                    user.assignTour(tour)
                    user
                }
        }
    }

    // A blank selection is replaced by the tour's matching event id, or "" when there is none
    private fun User.assignTour(tourLive: TourLive) {
        eventSelected = if (eventSelected.isBlank()) {
            tourLive
                .findEventOrFirst(eventSelected)
                ?.id
                ?: ""
        } else {
            eventSelected
        }
    }
}
