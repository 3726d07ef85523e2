/*
 * Describes a named group of notification channels that can be checked on or off, and builds the
 * fixed groups through companion factory functions. The three tour groups each get seven channels
 * made from a short tour code. The breaking news, spectator and favourite player groups start with
 * no channels, so hasNoChannels returns true for them.
 */
package app.golf.model

/**
 * isChecked is the only var, so it can change after creation while id, name and channels stay
 * fixed.
 */
data class NotificationChannelGroup(
    val id: String, val name: String, var isChecked: Boolean = false,
    val channels: List<NotificationChannel> = emptyList()
) {
    fun hasNoChannels() = channels.isEmpty()


    companion object NotificationChannelGroupFactory {
        fun createBreakingNews() = NotificationChannelGroup(id = "breaking-news", name = "Breaking News")
        fun createEuropeanTour() = NotificationChannelGroup(
            id = "european-tour", name = "DP World Tour",
            channels = mapToInitialChannels("et")
        )

        fun createChallengeTour() = NotificationChannelGroup(
            id = "challenge-tour", name = "Challenge Tour",
            channels = mapToInitialChannels("ct")
        )

        fun createLegendsTour() = NotificationChannelGroup(
            id = "legends-tour", name = "Legends Tour",
            channels = mapToInitialChannels("lt")
        )

        fun createSpectatorInformation() = NotificationChannelGroup(id = "spectator-information", name = "Spectator Information")
        fun createFavouritePlayers() = NotificationChannelGroup(id = "favourite-players", name = "Favourite players")

        // The list order follows the calls below. For example, "ct" yields seven channels from
        // NotificationChannel.Factory, with tee times first and content last.
        private fun mapToInitialChannels(tourCode: String) = with(NotificationChannel.Factory) {
            listOf(
                createTeeTimesChannel(tourCode),
                createLeaderboardChannel(tourCode),
                createStandingUpdatesChannel(tourCode),
                createHighlightsChannel(tourCode),
                createResultsChannel(tourCode),
                createRankingsChannel(tourCode),
                createContentChannel(tourCode)
            )
        }
    }
}
