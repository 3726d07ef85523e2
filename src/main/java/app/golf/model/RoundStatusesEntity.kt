/*
 * Holds five round status strings, each empty by default.
 */
package app.golf.model

data class RoundStatusesEntity(
    val status3: String = "",
    val status6: String = "",
    val status7: String = "",
    val status10: String = "",
    val status11: String = ""
)
