/*
 * Holds one year's events and looks up the position a player took in a given event through each
 * event's category lookups.
 */
package app.model.career

class PlayerCareerYear(val year: Int = 0, private val events: List<PlayerCareerEventEntity> = emptyList()) {

    /**
     * Returns the position of the first matching event, or null if none matches; the two methods
     * below work the same way.
     */
    fun getPositionForMajor(event: PlayerCareerEventEntity.MajorChampionship): String? {
        return events.firstOrNull { it.getMajorChampionship() == event }?.position
    }

    fun getPositionForStandard(event: PlayerCareerEventEntity.StandardEvent): String? {
        return events.firstOrNull { it.getStandardEvent() == event }?.position
    }

    fun getPositionForWgc(event: PlayerCareerEventEntity.WgcEvent): String? {
        return events.firstOrNull { it.getWgcEvent() == event }?.position
    }

}
