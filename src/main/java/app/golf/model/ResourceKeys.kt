/*
 * Lists resource key strings: season colour attributes for several tours, account-deletion alert
 * texts and buttons, and one table key.
 */
package app.golf.model

object ResourceKeys {
    /**
     * Held as an array, so entries can be reassigned in place even though keys itself is a val.
     */
    val keys = arrayOf(
        "dpworld-tour-light-blue-season-attribute",
        "dpworld-tour-orange-season-attribute",
        "dpworld-tour-green-season-attribute",
        "dpworld-tour-red-season-attribute",
        "dpworld-tour-dark-blue-season-attribute",
        "dpworld-tour-purple-season-attribute",
        "legends-tour-blue-season-attribute",
        "legends-tour-red-season-attribute",
        "legends-tour-green-season-attribute",
        "challenge-tour-blue-season-attribute",
        "delete-account-alert-title",
        "delete-account-alert-message",
        "delete-account-deleted-alert-title",
        "delete-account-deleted-alert-message",
        "delete-account-confirm-button",
        "delete-account-cancel-button",
        "delete-account-error-message",
        "delete-account-cta",
        "table-key-titleist"
    )
}
