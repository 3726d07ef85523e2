/*
 * Holds one category of an entry list: its label, description, sort index and players.
 */
package com.renrovo.europeantour.framework.remote.response

data class EntryListCategoryJson(
    val category: String?,
    val categoryDescription: String?,
    val categorySortIndex: Int?,
    val players: List<EntryListPlayerJson>?
)
