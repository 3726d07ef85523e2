/*
 * Entry list of one event: its id, last-update text and player categories.
 */
package com.renrovo.europeantour.framework.remote.response

data class EntryListJson(
    val eventId: String? = "",
    val lastUpdated: String? = "",
    val categories: List<EntryListCategoryJson>? = emptyList()
)
