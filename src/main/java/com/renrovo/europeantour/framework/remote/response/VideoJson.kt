/*
 * Holds one video's id, title, slug, thumbnail and optional round and hole numbers.
 */
package com.renrovo.europeantour.framework.remote.response

data class VideoJson(
    val videoId: String = "",
    val title: String = "",
    val slug: String = "",
    val roundNumber: String? = null,
    val holeNumber: String? = null,
    val thumbnail: String = ""
)
