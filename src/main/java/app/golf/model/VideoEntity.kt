/*
 * Holds a video's id, title, slug, optional round and hole numbers, and a thumbnail template
 * string.
 */
package app.golf.model

data class VideoEntity (
    val videoId: String = "",
    val title: String = "",
    val slug: String = "",
    val roundNumber: String? = null,
    val holeNumber: String? = null,
    val thumbnail: String = ""
) {
    /**
     * Replaces every "{formatInstructions}" in thumbnail with format.formatInstructions.
     */
    fun formatThumbnail(format: TemplateFormat = TemplateFormat.B) : String {
        // With the default format B, each placeholder takes B's instructions. A thumbnail without
        // the placeholder is returned unchanged.
        return thumbnail.replace("{formatInstructions}", format.formatInstructions)
    }
}
