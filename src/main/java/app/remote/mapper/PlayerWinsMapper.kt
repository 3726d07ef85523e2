package app.remote.mapper

import golf.player.wins.PlayerWinsEntity
import golf.player.wins.PlayerTourWinsEntity
import golf.player.wins.PlayerWinEntity
import golf.player.wins.PlayerWinsRoundEntity
import com.renrovo.europeantour.framework.remote.response.player.wins.PlayerWinsJson
import com.renrovo.europeantour.framework.remote.response.player.wins.RoundJson
import com.renrovo.europeantour.framework.remote.response.player.wins.TourJson
import com.renrovo.europeantour.framework.remote.response.player.wins.WinJson

class PlayerWinsMapper {

    /**
     * Null entries in the tours list are dropped, not mapped to defaults. The same holds for wins
     * and rounds below.
     */
    fun toPlayerWins(json: PlayerWinsJson): PlayerWinsEntity {
        return PlayerWinsEntity(
            json.playerId ?: 0,
            (json.tours ?: emptyList()).filterNotNull().map { toWinTour(it) }
        )
    }

    fun toWinTour(json: TourJson): PlayerTourWinsEntity {
        return PlayerTourWinsEntity(
            json.season ?: 0,
            json.tourId ?: 0,
            json.maxNoOfRounds ?: 0,
            (json.wins ?: emptyList()).filterNotNull().map { toWinEvent(it) }
        )
    }

    /**
     * total and scoreToPar pass through and may stay null. endDate is kept as the raw string, or
     * "" when missing.
     */
    fun toWinEvent(json: WinJson): PlayerWinEntity {
        return PlayerWinEntity(
            json.eventId ?: 0,
            json.endDate ?: "",
            json.eventName ?: "",
            json.points ?: 0.0,
            json.earnings ?: 0.0,
            (json.rounds ?: emptyList()).filterNotNull().map { toWinRound(it) },
            json.total,
            json.scoreToPar
        )
    }

    /**
     * Missing values become 0.
     */
    fun toWinRound(json: RoundJson): PlayerWinsRoundEntity {
        return PlayerWinsRoundEntity(
            json.roundNo ?:0,
            json.strokes ?: 0,
            json.par ?: 0
        )
    }
}
