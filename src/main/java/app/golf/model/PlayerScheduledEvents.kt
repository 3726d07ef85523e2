/*
 * Wraps one scheduled-event id, which may be null and defaults to "".
 */
package app.golf.model

data class PlayerScheduledEvents(
    val id: String? = "",
)
