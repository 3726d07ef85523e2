package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.Country
import app.usecase.CountryListUseCase
import app.usecase.CountrySearch
import app.usecase.FindCountryUseCase
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource

/**
 * This ViewModel is responsible for highlighting different states in the Country Selector screen
 */
open class CountrySelectViewModel(private val getCountryList: CountryListUseCase,
                                  private val getCountry: FindCountryUseCase,
                                  private val searchCountry: CountrySearch) : BaseViewModel() {

    open val countries = Resource<List<Country>>()
    open val selectedCountry = Resource<Country>()

    init {
        // The full list is requested as soon as the ViewModel is created, so observers of
        // countries get data without calling anything.
        loadCountries()
    }

    private fun loadCountries() {
        subscribeTo(getCountryList.executeSingle(Unit).bindResource(countries))
    }

    /**
     * Loads the country matching the given code and publishes it through [selectedCountry].
     */
    open fun selectCountry(countryCode: String) {
        //Get the country and update data
        subscribeTo(getCountry.executeSingle(FindCountryUseCase.Params(countryCode)).bindResource(selectedCountry))
    }

    /**
     * In response to user request, get the list of countries matching the keyword provided by the user.
     * An empty query reloads the full list.
     */
    open fun searchCountries(query: String) {
            if (query.isEmpty()) {
                loadCountries()
            } else {
                // Search results go into the same countries resource, replacing the full list
                // until an empty query reloads it.
                subscribeTo(searchCountry.executeSingle(CountrySearch.Params(query)).bindResource(countries))
            }
    }
}
