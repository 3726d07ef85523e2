/*
 * Wraps a domain country for the UI and turns it into a selectable option keyed by code.
 */
package com.renrovo.europeantour.ui.model

class Country(id: String, val name: String, val code: String) {

    fun toOption() = SimpleItemModel(code, name)

    companion object {
        fun from(country: app.golf.model.Country) = Country(country.id, country.name, country.code)
    }
}
