package app.golf.model

/**
 Data class representing the available Rankings data for a tour and season

 tourId                         = Tour ID of the Rankings
 season                         = Season ID
 showSeasonAttribute            = Flag to show the season attribute
 players                        = All player data for the Rankings
 markers                        = Markers for the Rankings
 */
data class RankingsEntity(
    val lastUpdated: String = "",
    val tourId: Int = 0,
    val season: Int = 0,
    private val showSeasonAttribute: Boolean = false,
    private val lastEventId: Int? = null,
    private val lastEventName: String? = "",
    val players: List<RankingsPlayerEntity> = emptyList(),
    val markers: List<RankingsMarkerEntity> = emptyList()
)
{
    /**
     * Read-only access to the private flag; it is false unless supplied and still counts in equals
     * and copy.
     */
    val isShowSeasonAttribute: Boolean
        get() = showSeasonAttribute
}
