/*
 * Declares the contract for loading a list of countries from a given URL.
 */
package app.repository

import app.golf.model.Country
import io.reactivex.Observable

interface CountryRepository {
    fun getCountries(url: String): Observable<List<Country>>
}
