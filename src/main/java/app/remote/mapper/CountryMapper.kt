/*
 * Converts country JSON objects into Country models one for one, in input order, with mapCountries
 * passing each element to mapCountry.
 */
package app.remote.mapper

import app.golf.model.Country
import com.renrovo.europeantour.framework.remote.response.CountryJson

class CountryMapper {

    /**
     * An empty input list gives an empty result.
     */
    fun mapCountries(json: List<CountryJson>): List<Country> = json.map { mapCountry(it) }

    /**
     * Absent fields become empty strings.
     */
    fun mapCountry(json: CountryJson): Country = Country(
        id = json.id.orEmpty(),
        name = json.name.orEmpty(),
        code = json.code.orEmpty(),
        triCode = json.triCode.orEmpty(),
        url = json.url.orEmpty()
    )
}
