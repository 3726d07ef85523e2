/*
 * Holds a postal address; every part defaults to an empty string.
 */
package app.golf.model

data class UserAddress(
    val address1: String = "",
    val address2: String = "",
    val town: String = "",
    val county: String = "",
    val postCode: String = ""
)
