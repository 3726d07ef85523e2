package app.golf.model

/**
 * The image sizes a player image URL can ask for: each fills the "{formatInstructions}" part of
 * the URL template.
 */
enum class PlayerImageKeys(val formatInstructions: String) {
    DEFAULT("default"),
    FULL("full"),
    HEADSHOT("headshot"),
    A("a")
}
