/*
 * Models a notification channel whose id and name are fixed while its checked flag can change. The
 * companion factory builds each channel kind from a group id.
 */
package app.golf.model

data class NotificationChannel(
        val id: String,
        val name: String,
        var isChecked: Boolean = false) {
    /**
     * The companion is named, so the factories can be called either as
     * NotificationChannel.createXxx or as NotificationChannel.Factory.createXxx.
     */
    companion object Factory {
        fun createContentChannel(groupId: String): NotificationChannel {
            // The id is the group id plus a fixed suffix, so group "g1" gives "g1-content". Every
            // factory method returns an unchecked channel.
            return NotificationChannel(groupId + "-content", "Content", false)
        }

        fun createHighlightsChannel(groupId: String): NotificationChannel {
            return NotificationChannel(groupId + "-highlights", "Highlights", false)
        }

        fun createLeaderboardChannel(groupId: String): NotificationChannel {
            return NotificationChannel(groupId + "-leaderboard", "Leaderboard", false)
        }

        fun createRankingsChannel(groupId: String): NotificationChannel {
            return NotificationChannel(groupId + "-rankings", "Rankings", false)
        }

        fun createResultsChannel(groupId: String): NotificationChannel {
            return NotificationChannel(groupId + "-results", "Results", false)
        }

        fun createStandingUpdatesChannel(groupId: String): NotificationChannel {
            return NotificationChannel(groupId + "-standing-updates", "Standings updates", false)
        }

        fun createTeeTimesChannel(groupId: String): NotificationChannel {
            return NotificationChannel(groupId + "-teetimes", "Tee Times", false)
        }
    }
}
