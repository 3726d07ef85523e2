/*
 * Turns a hole-averages response into hole entities using only the first course; a missing course
 * or hole list yields an empty list, and missing numbers become zero.
 */
package app.remote.mapper

import app.golf.model.HoleEntity
import com.renrovo.europeantour.framework.remote.response.HoleAveragesJson

open class HoleAveragesMapper {
    open fun mapHoleAverages(json: HoleAveragesJson): List<HoleEntity> {
        return json.Courses?.firstOrNull()?.Holes?.map {
            HoleEntity(
                it.HoleNo ?: 0, it.HolePar ?: 0, it.Yards ?: 0.0, it.Metres ?: 0.0,
                it.Average ?: 0.0, it.Rank ?: 0, it.Eagles ?: 0, it.Birdies ?: 0,
                it.Pars ?: 0, it.Bogeys ?: 0, it.Dbogeys ?: 0
            )
        }.orEmpty()
    }
}
