/*
 * Holds an event's entry list as an id, a last-updated string and the list of its categories.
 */
package app.golf.model

data class EventEntryList(val id: String, val lastUpdated: String, val categories: List<EntryListCategory>)
