/*
 * Gathers what the UI knows about one player into a single model. Constructor fields hold the
 * source records, body properties derive the display names, and applyUser folds in per-user state.
 * Each companion factory fills only its own subset of fields, leaves the rest at their empty
 * defaults and calls applyUser last, so favourite status and the tour record always reflect the
 * given user.
 */
package com.renrovo.europeantour.ui.model

import app.golf.model.EntryListCategory
import app.golf.model.PlayerCard
import app.golf.model.PlayerEntity
import app.golf.model.PlayerScore
import app.golf.model.PlayerStaticData
import app.golf.model.User
import app.golf.model.VideoEntity
import app.model.player.PlayerInfo
import app.model.player.PlayerTour
import golf.player.stats.PlayerStatsEntity
import com.renrovo.europeantour.ui.utils.DateFormatUtils
import java.util.Calendar

data class PlayerModel(
    val id: String = "",
    val card: PlayerCard = PlayerCard(),

    val staticData: PlayerStaticData = PlayerStaticData(),
    var score: PlayerScore = PlayerScore(),
    var entryListCategory: EntryListCategoryModel = EntryListCategoryModel(),
    var playerEntity: PlayerEntity = PlayerEntity(),
    var info: PlayerInfo = PlayerInfo(),
    var stats: PlayerStatsEntity = PlayerStatsEntity(),
    var course: CourseModel = CourseModel(),

    var isFavourite: Boolean = false,

    val hasVideos: Boolean = false,
    val videos: List<VideoEntity> = emptyList()
) {
    /**
     * Names are read once at construction, preferring staticData and falling back to playerEntity
     * when blank; reassigning playerEntity later does not update them.
     */
    val firstName = if (staticData.firstname.isNotBlank()) staticData.firstname else playerEntity.firstName
    val lastName = if (staticData.lastname.isNotBlank()) staticData.lastname else playerEntity.lastName
    /**
     * With both names blank, this is a single space.
     */
    val fullName = "$firstName $lastName"

    fun playerInfo() = SimpleItemModel(id, fullName)

    // the card as the player carousel names it
    val profile get() = card

    /**
     * Needs info already set. The record is the tour whose id equals the user's selected tour, or
     * an empty PlayerTour when none matches.
     */
    fun applyUser(user: User) {
        isFavourite = user.favouritePlayers.contains(id)
        scoreRecord = info.tours.find { user.tourSelected == it.tourId } ?: PlayerTour()
    }

    /**
     * Declared in the body, so it is outside equals, hashCode and copy; a copied model starts with
     * an empty record until applyUser runs again.
     */
    var scoreRecord = PlayerTour()

    fun getAge(): String {
        val dateNow = Calendar.getInstance()
        val playerDateOfBirth = Calendar.getInstance().apply {
            time = DateFormatUtils.parseIsoDateTime(staticData.dateOfBirth)
        }

        val age = dateNow.get(Calendar.YEAR) - playerDateOfBirth.get(Calendar.YEAR)
        // Subtracts one when this year's birthday is still ahead by day of year. For example, a
        // year difference of 30 with today at day 150 and birth at day 200 gives 29.
        return if (dateNow.get(Calendar.DAY_OF_YEAR) < playerDateOfBirth.get(Calendar.DAY_OF_YEAR)) {
            (age - 1).toString()
        } else {
            age.toString()
        }
    }

    companion object {
        fun fromStats(staticData: PlayerStaticData, stats: PlayerStatsEntity, user: User, card: PlayerCard): PlayerModel {
            return PlayerModel(
                id = staticData.id,
                stats = stats,
                staticData = staticData,
                card = card
            ).apply {
                applyUser(user)
            }
        }

        fun fromCategory(staticData: PlayerStaticData, category: EntryListCategory, player: PlayerEntity, user: User): PlayerModel {
            return PlayerModel(
                id = staticData.id,
                entryListCategory = EntryListCategoryModel(category),
                playerEntity = player,
                staticData = staticData
            ).apply {
                applyUser(user)
            }
        }

        /**
         * This is the only factory that supplies info; every other factory leaves the default
         * PlayerInfo for applyUser to search.
         */
        fun fromInfo(staticData: PlayerStaticData, info: PlayerInfo, user: User, card: PlayerCard): PlayerModel {
            return PlayerModel(
                id = staticData.id,
                info = info,
                staticData = staticData,
                card = card
            ).apply {
                applyUser(user)
            }
        }

        /**
         * hasVideos is derived here as videos being non-empty, so the flag and the list agree.
         */
        fun fromScoreAndVideos(staticData: PlayerStaticData, player: PlayerEntity, score: PlayerScore, course: CourseModel, user: User, card: PlayerCard, videos: List<VideoEntity>): PlayerModel {
            return PlayerModel(
                id = staticData.id,
                score = score,
                staticData = staticData,
                playerEntity = player,
                course = course,
                hasVideos = videos.isNotEmpty(),
                card = card,
                videos = videos
            ).apply {
                applyUser(user)
            }
        }

        fun fromPlayerCourse(staticData: PlayerStaticData, player: PlayerEntity, course: CourseModel, user: User): PlayerModel {
            return PlayerModel(
                id = staticData.id,
                course = course,
                staticData = staticData,
                playerEntity = player
            ).apply {
                applyUser(user)
            }
        }

        /**
         * Takes the id from player rather than staticData, and takes hasVideos as given while
         * videos stays empty.
         */
        fun fromCourseFlagged(staticData: PlayerStaticData, player: PlayerEntity, course: CourseModel, user: User, hasVideos: Boolean): PlayerModel {
            return PlayerModel(
                id = player.id,
                staticData = staticData,
                playerEntity = player,
                course = course,
                hasVideos = hasVideos
            ).apply {
                applyUser(user)
            }
        }

        fun fromCourse(staticData: PlayerStaticData, player: PlayerEntity, course: CourseModel, user: User): PlayerModel {
            return PlayerModel(
                id = staticData.id,
                staticData = staticData,
                playerEntity = player,
                course = course
            ).apply {
                applyUser(user)
            }
        }
    }
}
