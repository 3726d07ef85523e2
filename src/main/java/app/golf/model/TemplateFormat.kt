package app.golf.model

/**
 * The image formats a thumbnail or template URL can ask for: each fills the "{formatInstructions}"
 * part of the URL.
 */
enum class TemplateFormat(val formatInstructions: String) {
    B("b"),
    G("g")
}
