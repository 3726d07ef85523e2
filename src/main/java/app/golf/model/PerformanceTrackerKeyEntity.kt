/*
 * Pairs a performance-tracker key id with its description and colour.
 */
package app.golf.model

data class PerformanceTrackerKeyEntity(
    val keyId: Int? = 0,
    val description: String? = "",
    val colour: String? = ""
)
