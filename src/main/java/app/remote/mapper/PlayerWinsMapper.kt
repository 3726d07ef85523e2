/*
 * Converts a player-wins JSON response into entity objects by walking down from player to tours to
 * wins to rounds, with each level's mapper calling the next one for its child list. A missing list
 * becomes empty and null list items are dropped, while missing scalars fall back to 0, 0.0 or an
 * empty string.
 */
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

    fun toPlayerWins(json: PlayerWinsJson): PlayerWinsEntity {
        return PlayerWinsEntity(
            json.PlayerId ?: 0,
            (json.Tours ?: emptyList()).filterNotNull().map { toWinTour(it) }
        )
    }

    fun toWinTour(json: TourJson): PlayerTourWinsEntity {
        return PlayerTourWinsEntity(
            json.Season ?: 0,
            json.TourId ?: 0,
            json.MaxNoOfRounds ?: 0,
            (json.Wins ?: emptyList()).filterNotNull().map { toWinEvent(it) }
        )
    }

    /**
     * Total and ScoreToPar are passed through unchanged, so they stay null when absent instead of
     * taking a default.
     */
    fun toWinEvent(json: WinJson): PlayerWinEntity {
        return PlayerWinEntity(
            json.EventId ?: 0,
            json.EndDate ?: "",
            json.EventName ?: "",
            json.Points ?: 0.0,
            json.Earnings ?: 0.0,
            (json.Rounds ?: emptyList()).filterNotNull().map { toWinRound(it) },
            json.Total,
            json.ScoreToPar
        )
    }

    fun toWinRound(json: RoundJson): PlayerWinsRoundEntity {
        return PlayerWinsRoundEntity(
            json.RoundNo ?:0,
            json.Strokes ?: 0,
            json.Par ?: 0
        )
    }
}
