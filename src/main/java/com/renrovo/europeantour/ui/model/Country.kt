package com.renrovo.europeantour.ui.model

class Country(id: String, private val name: String, private val code: String) {

    fun getCode() = code

    fun getName() = name

    /**
     * The code is the option key and the name its label.
     */
    fun toOption() = SimpleItemModel(code, name)

    companion object {
        fun fromCountry(country: app.golf.model.Country) = Country(country.getId(), country.getName(), country.getCode())
    }
}
