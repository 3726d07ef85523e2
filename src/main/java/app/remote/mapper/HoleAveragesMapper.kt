package app.remote.mapper

import app.golf.model.HoleEntity
import com.renrovo.europeantour.framework.remote.response.HoleAveragesJson

open class HoleAveragesMapper {
    open fun mapHoleAverages(json: HoleAveragesJson): List<HoleEntity> {
        // Only the first course's holes are used. A missing or empty course list, or missing
        // holes, gives an empty list.
        return json.Courses?.firstOrNull()?.Holes?.map {
            HoleEntity(
                it.holeNo ?: 0, it.holePar ?: 0, it.yards ?: 0.0, it.metres ?: 0.0,
                it.average ?: 0.0, it.rank ?: 0, it.eagles ?: 0, it.birdies ?: 0,
                it.pars ?: 0, it.bogeys ?: 0, it.dbogeys ?: 0
            )
        }.orEmpty()
    }
}
