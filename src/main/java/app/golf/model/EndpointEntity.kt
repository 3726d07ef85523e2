/*
 * Describes an endpoint by type, URL, verb and polling rate, all defaulted.
 */
package app.golf.model

data class EndpointEntity(
    val type: String = "",
    val url: String = "",
    val verb: String = "",
    val pollingRate: Long = 0L
)
