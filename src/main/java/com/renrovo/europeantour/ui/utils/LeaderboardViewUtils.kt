/*
 * Extension functions that fill leaderboard and ranking rows. Several of them build spannable name
 * text, bolding the upper-cased last name. Others pick colours, sizes and backgrounds for score
 * and hole cells, and the rest filter or sort player lists for display. Each view helper sets
 * every property it manages in every branch, so a recycled view never keeps a style from an
 * earlier bind. The one exception is the tint in setFavouriteIcon, which is applied only when
 * given. The list helpers return new lists and leave the receiver unchanged.
 */
package com.renrovo.europeantour.ui.utils

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.extensions.convertDptoPx
import app.golf.model.ColumnSort
import app.golf.model.Hole
import app.golf.model.PlayerCard
import app.golf.model.RankingsPlayerEntity
import app.golf.model.SortOptions
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.PlayerModel
import org.apache.commons.lang3.StringUtils
import java.util.Locale

fun TextView.setPlayerName(
    playerModel: PlayerModel,
    showAsterisk : Boolean = false,
    showQualifier : Boolean = false,
    showAmateur : Boolean = false) {

    val stringBuilder : SpannableStringBuilder = SpannableStringBuilder()

    // The static-data name wins, and the entity name is used only when the static one is blank.
    // Each name falls back separately, so first and last may come from different sources.
    val firstName = if(playerModel.staticData.firstname.isBlank()) playerModel.playerEntity.firstName else playerModel.staticData.firstname
    val lastName = if(playerModel.staticData.lastname.isBlank()) playerModel.playerEntity.lastName else playerModel.staticData.lastname

    var startIndex = stringBuilder.length
    stringBuilder.append(lastName.uppercase(Locale.getDefault()))
    // SPAN_INCLUSIVE_EXCLUSIVE confines the bold to the last name, so the ", " appended next stays
    // regular. The span is set before anything follows it.
    stringBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    stringBuilder.append(", ")
    stringBuilder.append(firstName)

    // The asterisk and " (AM)" are independent flags and can both appear. For example, an amateur
    // qualifier with every flag on reads "SMITH, John* (AM) Q", with SMITH and Q in bold.
    if (showAsterisk && playerModel.staticData.isAmateur) {
        stringBuilder.append("*")
    }
    if (showAmateur && playerModel.staticData.isAmateur) {
        stringBuilder.append(" (AM)")
    }
    if (showQualifier && playerModel.playerEntity.hasQualified) {
        startIndex = stringBuilder.length
        stringBuilder.append(" Q")
        stringBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    this.setText(stringBuilder, TextView.BufferType.SPANNABLE)
}

fun TextView.setPlayerShortName(
    playerModel: PlayerModel) {
    val stringBuilder : SpannableStringBuilder = SpannableStringBuilder()

    // Unlike setPlayerName, this reads only the entity names, with no static-data fallback.
    val lastName = playerModel.playerEntity.lastName
    val firstName = playerModel.playerEntity.firstName

    var startIndex = stringBuilder.length
    stringBuilder.append(lastName.uppercase(Locale.getDefault()))
    stringBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    // When the first name is blank the comma is dropped, giving just "SMITH" in bold.
    if (!firstName.isBlank()) {
        stringBuilder.append(", ")
        stringBuilder.append(firstName)
    }
    // The amateur asterisk here depends on no flag; it shows for every amateur.
    if (playerModel.staticData.isAmateur) {
        stringBuilder.append("*")
    }

    this.setText(stringBuilder, TextView.BufferType.SPANNABLE)
}

fun ImageView.setFavouriteIcon(isFavourite: Boolean, tint: Int? = null) {
    setImageResource(R.drawable.slt_player_favourite)
    // The activated state selects which state of the selector drawable is drawn.
    isActivated = isFavourite
    // tint is a colour resource id, not a colour value. When it is null, any filter already on the
    // view is left as it was.
    tint?.let { colorRes ->
        this.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }
}

fun TextView.setHoleLabel(isEmpty: Boolean, hole: String, largeTextSize: Float, smallTextSize: Float) {
    // The empty placeholder uses the large size and the real hole label uses the small one; both
    // are in sp.
    if (isEmpty) {
        this.text = context.getString(R.string.empty_placeholder)
        this.setTextColor(ContextCompat.getColor(context, R.color.darkNavyBlue))
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, largeTextSize)
    } else {
        this.text = hole
        this.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey))
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize)
    }
}

fun TextView.setFullName(
    lastName: String,
    firstName: String,
    firstNameTextSize: Float = 0f,
    showComma: Boolean = true,
    newLine: Boolean = false) {
    val stringBuilder: SpannableStringBuilder = SpannableStringBuilder()

    // If either name is blank the builder stays empty, so the view's text is cleared rather than
    // showing half a name.
    if (!(lastName.isBlank() || firstName.isBlank())) {
        var startIndex = stringBuilder.length
        stringBuilder.append(lastName.uppercase(Locale.getDefault()))
        stringBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // With the defaults, ("Smith", "John") gives "SMITH, John". With newLine=true and
        // showComma=false it gives "SMITH\nJohn".
        if (showComma) {
            stringBuilder.append(",")
        }
        if (newLine) {
            stringBuilder.append("\n")
        } else {
            stringBuilder.append(" ")
        }

        // 0f means the first name inherits the view's text size. Any other value goes through
        // convertDptoPx and is applied as an absolute pixel size.
        if (firstNameTextSize == 0f) {
            stringBuilder.append(firstName)
        } else {
            val textSizePx = context.convertDptoPx(firstNameTextSize).toInt()
            startIndex = stringBuilder.length
            stringBuilder.append(firstName)
            stringBuilder.setSpan(AbsoluteSizeSpan(textSizePx), startIndex, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }


    this.setText(stringBuilder, TextView.BufferType.SPANNABLE)
}

fun TextView.setHoleScore(holeScore: Int,
                          placeholderTextSize: Float,
                          parTextSize: Float,
                          scoreTextSize: Float,
                          backgroundRes: Int,
                          useBorderDrawable: Boolean = false) {
    when {
        // 99999 is matched exactly and shows the placeholder with no background. It must be tested
        // before the sign checks, since it is also positive.
        holeScore == 99999 -> {
            this.text = context.getString(R.string.empty_placeholder)
            this.setTextColor(ContextCompat.getColor(context, R.color.darkNavyBlue))
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, placeholderTextSize)
            this.background = null
        }
        holeScore == 0 -> {
            this.text = context.getString(R.string.par)
            this.setTextColor(ContextCompat.getColor(context, R.color.white))
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, parTextSize)
            if (!useBorderDrawable) {
                // mutate() gives this view its own drawable state, so the colour filter does not
                // tint other views that loaded the same resource.
                this.background = ContextCompat.getDrawable(context, backgroundRes)
                this.background.mutate().setColorFilter(ContextCompat.getColor(context, R.color.brownishGrey), PorterDuff.Mode.SRC_IN)
            } else {
                this.background = ContextCompat.getDrawable(context, R.drawable.bkg_score_round_grey_border_white)
            }
        }
        // Negative scores already carry their minus sign from toString, for example -2 gives "-2".
        holeScore < 0 -> {
            this.text = holeScore.toString()
            this.setTextColor(ContextCompat.getColor(context, R.color.white))
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, scoreTextSize)
            if (!useBorderDrawable) {
                this.background = ContextCompat.getDrawable(context, backgroundRes)
                this.background.mutate().setColorFilter(ContextCompat.getColor(context, R.color.lipstick), PorterDuff.Mode.SRC_IN)
            } else {
                this.background = ContextCompat.getDrawable(context, R.drawable.bkg_score_round_red_border_white)
            }
        }
        else -> {
            // Positive scores are formatted through the ph_positive string resource, which
            // receives the number as text, for example 3 gives "3" passed in.
            this.text = context.getString(R.string.ph_positive, holeScore.toString())
            this.setTextColor(ContextCompat.getColor(context, R.color.white))
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, placeholderTextSize)
            if (!useBorderDrawable) {
                this.background = ContextCompat.getDrawable(context, backgroundRes)
                this.background.mutate().setColorFilter(ContextCompat.getColor(context, R.color.darkNavyBlue), PorterDuff.Mode.SRC_IN)
            } else {
                this.background = ContextCompat.getDrawable(context, R.drawable.bkg_score_round_black_border_white)
            }
        }
    }
}

fun TextView.setScoreText(score: Int?,
             textSize: Float,
             parTextSize: Float,
             darkText: Boolean,
             keepTextColor : Boolean = false) {
    // Null is checked first so that the later comparisons work on a non-null Int.
    when {
        score == null -> {
            this.text = context.getString(R.string.empty_placeholder)
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            // keepTextColor skips only the colour; text and size are still set in every branch.
            if (!keepTextColor) {
                this.setTextColor(ContextCompat.getColor(context, if (darkText) R.color.darkNavyBlue else R.color.white))
            }
        }
        score == 0 -> {
            this.text = context.getString(R.string.par)
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, parTextSize)
            if (!keepTextColor) {
                // Par is always black, whatever darkText says. Null and positive scores choose
                // navy or white from darkText, and negatives are always red.
                this.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }
        score < 0 -> {
            this.text = score.toString()
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            if (!keepTextColor) {
                this.setTextColor(ContextCompat.getColor(context, R.color.lipstick))
            }
        }
        else -> {
            this.text = context.getString(R.string.ph_positive, score.toString())
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            if (!keepTextColor) {
                this.setTextColor(ContextCompat.getColor(context, if (darkText) R.color.darkNavyBlue else R.color.white))
            }
        }
    }
}

// Shows the player's name for the given tour, falling back to the tour's default label
fun TextView.setRoundScoreText(player: PlayerCard, tourId : Int) {
    // This looks up the eventWinsLabel of the first tourStats entry whose tourId matches. If there
    // is no match or the label is blank, the tour's tourWinsLabel resource is shown instead.
    val tourName = player.tourStats.firstOrNull { it.tourId == tourId }?.eventWinsLabel
    if (tourName.isNullOrBlank()) {
        this.setText(getTourProperties(tourId).tourWinsLabel)
    } else {
        this.text = tourName
    }
}

/**
 * Matching is exact and case-sensitive. Any other string, such as "orange", maps to transparent.
 */
fun String.scoreLabelColorBasic() = when(this) {
    "Orange" -> R.color.pumpkin_orange
    "Purple" -> R.color.vibrant_purple
    "Green" -> R.color.viridian
    "Blue" -> R.color.darkNavyBlue
    "Dark Blue" -> R.color.cerulean
    "Light Blue" -> R.color.brightSkyBlue
    "Red" -> R.color.lipstick
    else -> android.R.color.transparent
}

/**
 * A null or unlisted class gets navy text, and setBackgroundResource(0) removes any background
 * left by an earlier bind.
 */
fun TextView.applyScoreTypeStyle(scoreClass: Hole.ScoreClass?) {
    when (scoreClass) {
        Hole.ScoreClass.CONDOR, Hole.ScoreClass.ALBATROSS, Hole.ScoreClass.EAGLE -> {
            setTextColor(ContextCompat.getColor(context, R.color.darkNavyBlue))
            setBackgroundResource(R.drawable.bkg_circle_yellow_stroke_white)
        }
        Hole.ScoreClass.BOGEY -> {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackgroundResource(R.drawable.bkg_rect_black_stroke_white)
        }
        Hole.ScoreClass.DOUBLE_BOGEY , Hole.ScoreClass.TRIPLE_BOGEY -> {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackgroundResource(R.drawable.bkg_rect_cerulean_stroke_white)
        }
        Hole.ScoreClass.BIRDIE -> {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackgroundResource(R.drawable.bkg_circle_red_stroke_white)
        }
        else -> {
            setTextColor(ContextCompat.getColor(context, R.color.darkNavyBlue))
            setBackgroundResource(0)
        }
    }
}

/**
 * This accepts null, which falls to transparent. It differs from scoreLabelColorBasic in the
 * "Purple" colour and in two extra labels, "Empty dot" and "Gold".
 */
fun scoreLabelColor(scoreLabel: String?) = when(scoreLabel) {
    "Orange" -> R.color.pumpkin_orange
    "Purple" -> R.color.twilight
    "Green" -> R.color.viridian
    "Blue" -> R.color.darkNavyBlue
    "Dark Blue" -> R.color.cerulean
    "Light Blue" -> R.color.brightSkyBlue
    "Red" -> R.color.lipstick
    "Empty dot" -> R.color.darkBlueGrey
    "Gold" -> R.color.camel
    else -> android.R.color.transparent
}

/**
 * Only POSITION and PLAYER are handled; any other field throws. Both sorts are stable, so equal
 * ranks or names keep their input order.
 */
fun List<RankingsPlayerEntity>.sortRankingList(sort: SortOptions): List<RankingsPlayerEntity> {
    val sortDirection = sort.order
    return when (sort.field) {
        SortOptions.SortField.POSITION -> {
            if (sortDirection == SortOptions.SortDirection.ASCENDING)
                this.sortedBy { it.currentRank }
            else
                this.sortedByDescending { it.currentRank }
        }
        SortOptions.SortField.PLAYER -> {
            if (sortDirection == SortOptions.SortDirection.ASCENDING)
                // String comparison is case-sensitive here, so lower-case last names sort after
                // all upper-case ones.
                this.sortedWith(compareBy<RankingsPlayerEntity> { it.lastName })
            else
                this.sortedWith(compareByDescending { it.lastName })
        }
        else -> {
            throw IllegalStateException("RankingSort field ${sort.field} not allowed")
        }
    }
}

fun List<RankingsPlayerEntity>.filterRankedPlayers(query: String): List<RankingsPlayerEntity> {
    val filteredRankList = arrayListOf<RankingsPlayerEntity>()
    this.forEach { player ->
        val restrict = query.split(" ").run {
            // With two or more words, only the first two count. A player is kept if the first name
            // contains one word and the last name contains the other, in either order. For
            // example, "le ann" keeps Anna Lee.
            if (size > 1) {
                (!StringUtils.containsIgnoreCase(player.firstName, this[0]) || !StringUtils.containsIgnoreCase(player.lastName, this[1]))
                        && (!StringUtils.containsIgnoreCase(player.firstName, this[1]) || !StringUtils.containsIgnoreCase(player.lastName, this[0]))
            } else {
                (!StringUtils.containsIgnoreCase(player.firstName, this[0])
                        && !StringUtils.containsIgnoreCase(player.lastName, this[0]))
            }
        }
        // restrict is true when the player fails the match, so only non-restricted players are
        // copied into the result.
        if (!restrict) {
            filteredRankList.add(player)
        }
    }
    return filteredRankList
}

fun List<PlayerModel>.filterPlayerModels(query: String): List<PlayerModel> {
    val filteredRankList = arrayListOf<PlayerModel>()
    this.forEach { player ->
        val restrict = query.split(" ").run {
            // Unlike filterRankedPlayers, the two-word case checks only one order: the first name
            // must start with the first word and the last name must contain the second. "lee anna"
            // does not match Anna Lee.
            if (size > 1) {
                (!StringUtils.startsWithIgnoreCase(player.staticData.firstname, this[0]) || !StringUtils.containsIgnoreCase(player.staticData.lastname, this[1]))

            } else {
                (!StringUtils.containsIgnoreCase(player.staticData.firstname, this[0])
                        && !StringUtils.containsIgnoreCase(player.staticData.lastname, this[0]))
            }
        }
        if (!restrict) {
            filteredRankList.add(player)
        }
    }
    return filteredRankList
}

fun List<PlayerModel>.sortLeaderboard(sort: ColumnSort): List<PlayerModel> {
    return when(sort.field) {
        // Every branch delegates to sortByKey, which applies the direction; each branch supplies
        // only the key.
        ColumnSort.ColumnKey.STATIC_NAME -> sortByKey(this, sort) {
            it.staticData.lastname
        }
        ColumnSort.ColumnKey.STROKEPLAY_POSITION -> sortByKey(this, sort) {
            it.playerEntity.position
        }
        ColumnSort.ColumnKey.RESULTS_POSITION -> sortByKey(this, sort) {
            when {
                // A description whose first character after an optional leading "T" is a digit
                // sorts by its numeric position, so "T5" uses position. Other descriptions sort by
                // 99999 plus the code of their first character: "CUT" gives 99999 + 67 = 100066.
                // An empty description gives 99999.
                it.playerEntity.positionDesc.removePrefix("T").getOrNull(0)?.isDigit() == true -> it.playerEntity.position
                else -> 99999 + (it.playerEntity.positionDesc.getOrNull(0)?.code ?: 0)
            }
        }
        ColumnSort.ColumnKey.STROKEPLAY_TODAY -> {
            sortByKey(this, sort) {
                // A missing round score becomes 99999, so it sorts after real scores when
                // ascending and before them when descending.
                it.playerEntity.roundScoreToPar ?: 99999
            }
        }
        // The two score columns share one key, so both sort identically.
        ColumnSort.ColumnKey.STROKEPLAY_SCORE, ColumnSort.ColumnKey.RESULTS_SCORE -> {
            sortByKey(this, sort) {
                it.playerEntity.scoreToPar
            }
        }
        ColumnSort.ColumnKey.RESULTS_POINTS -> sortByKey(this, sort) {
            it.playerEntity.points
        }
        ColumnSort.ColumnKey.ENTRY_LIST_RANK -> {
            sortByKey(this, sort) {
                it.playerEntity.categoryRank
            }
        }
        // NONE returns the receiver itself rather than a copy.
        ColumnSort.ColumnKey.NONE -> this
        else -> throw IllegalStateException("LeaderboardSort field ${sort.field} not allowed")
    }
}

/**
 * The key type may be nullable. Kotlin's sortedBy places null keys first when ascending and last
 * when descending. Both calls are stable, so ties keep their input order.
 */
private fun <R : Comparable<R>?> sortByKey(list: List<PlayerModel>,
                                           sort: ColumnSort,
                                           key: (PlayerModel) -> R ) =
        if (sort.order == ColumnSort.SortDirection.ASCENDING) list.sortedBy { key.invoke(it) }
        else list.sortedByDescending { key.invoke(it) }
