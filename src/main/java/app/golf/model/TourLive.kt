package app.golf.model

data class TourLive (
    val id: Int,
    val eventData: List<EventLive> = emptyList()
    ) : Marker {
    fun findEvent(eventId: String): EventLive? {
        return eventData.firstOrNull { it.id == eventId }
    }

    fun findEventOrFirst(eventId: String): EventLive {
        // With no matching id this returns the first event; an empty eventData throws
        // NoSuchElementException.
        return eventData.firstOrNull { it.id == eventId } ?: eventData.first()
    }
}
