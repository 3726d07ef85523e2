/*
 * Holds an event's slug and media URLs, and fills the template URL's {formatInstructions}
 * placeholder from a TemplateFormat, defaulting to G.
 */
package app.golf.model

data class EventSlugEntity(
    val id: String = "",
    val slug: String? = null,
    val thumbnailUrl: String? = null,
    val templateUrl: String? = null
) {
    fun formatTemplateUrl(format: TemplateFormat = TemplateFormat.G): String? {
        return templateUrl?.replace("{formatInstructions}", format.formatInstructions)
    }
}
