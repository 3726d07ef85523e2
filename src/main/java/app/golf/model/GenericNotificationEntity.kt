/*
 * Notification content with a visibility flag; defaults to hidden.
 */
package app.golf.model

data class GenericNotificationEntity(
    val show: Boolean = false,
    val headline: String = "",
    val description: String = ""
)
