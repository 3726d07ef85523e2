/*
 * Copies event slug responses into EventSlugEntity values field by field. toEventSlugs maps a
 * list, keeping its order, through toEventSlug.
 */
package app.remote.mapper

import app.golf.model.EventSlugEntity
import com.renrovo.europeantour.framework.remote.response.EventSlugJson

class EventSlugMapper {
    /**
     * Both logo URLs are null when eventLogo is absent.
     */
    fun toEventSlug(json: EventSlugJson): EventSlugEntity = EventSlugEntity(
        id = json.id,
        slug = json.slug,
        thumbnailUrl = json.eventLogo?.thumbnailUrl,
        templateUrl = json.eventLogo?.templateUrl,
    )

    fun toEventSlugs(json: List<EventSlugJson>): List<EventSlugEntity> = json.map { toEventSlug(it) }
}
