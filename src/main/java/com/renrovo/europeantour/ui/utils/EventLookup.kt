package com.renrovo.europeantour.ui.utils

import app.golf.model.EventSlugEntity

/**
 * Extension function to find an event by its ID
 * @param eventId ID of the event to find
 * @return EventSlugEntity if found, null otherwise
 */
fun List<EventSlugEntity>.findEventById(eventId: String): EventSlugEntity? {
    // Returns the first match, so with duplicate IDs later entries are never found. An empty list
    // or no match gives null.
    for (event in this) {
        if (event.id == eventId) return event
    }
    return null
}

/**
 * Extension function to get an event's slug by its ID
 * @param eventId ID of the event
 * @return Event slug or empty string if not found
 */
fun List<EventSlugEntity>.getEventTitle(eventId: String): String {
    // Returns the event's slug, or "" when no event has this ID.
    return findEventById(eventId)?.slug  ?: ""
}

/**
 * Extension function to get an event's formatted template URL by its ID
 * @param eventId ID of the event
 * @return Formatted template URL or empty string if not found
 */
fun List<EventSlugEntity>.getEventSubtitle(eventId: String): String {
    return findEventById(eventId)?.formatTemplateUrl() ?: ""
}

/**
 * The functions of this file as callers name them.
 */
object EventLookup {
    fun getEventTitle(eventSlugs: List<EventSlugEntity>, eventId: String) = eventSlugs.getEventTitle(eventId)
    fun getEventSubtitle(eventSlugs: List<EventSlugEntity>, eventId: String) = eventSlugs.getEventSubtitle(eventId)
}
