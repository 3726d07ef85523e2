/*
 * Copies a video response into VideoEntity field by field, applying no defaults, so every value
 * passes through exactly as received.
 */
package app.remote.mapper

import app.golf.model.VideoEntity
import com.renrovo.europeantour.framework.remote.response.VideoJson

class VideoMapper {
    fun mapVideo(json: VideoJson): VideoEntity {
        return VideoEntity(
            videoId = json.videoId,
            title = json.title,
            slug = json.slug,
            roundNumber = json.roundNumber,
            holeNumber = json.holeNumber,
            thumbnail = json.thumbnail
        )
    }
}
