/*
 * Holds a postal address as plain strings, each defaulting to empty when not supplied.
 */
package app.golf.model

data class AddressEntity (
        val address1: String = "",
        val address2: String = "",
        val town: String = "",
        val country: String = "",
        val countryCode: String = "",
        val postCode: String = ""
)
