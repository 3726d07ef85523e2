/*
 * Holds a country record; isNameBlank is true when the name is empty or only whitespace.
 */
package app.golf.model

data class Country(
    val id: String = "",
    val name: String = "",
    val code: String = "",
    private val triCode: String = "",
    private val url: String = ""
)
{
    fun isNameBlank(): Boolean = name.isBlank()
}
