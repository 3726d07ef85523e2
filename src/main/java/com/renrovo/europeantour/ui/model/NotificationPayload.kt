/*
 * Parses a notification's JSON into optional display fields with Gson. The SerializedName keys
 * decide which JSON keys fill which field. getType maps the raw type string onto NotificationType.
 * Parsing never throws to the caller: any failure gives an empty payload.
 */
package com.renrovo.europeantour.ui.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class NotificationPayload(
    @SerializedName("type") private val type: String? = null,
    @SerializedName("big_text") private val bigText: String? = null,
    @SerializedName("big_picture") private val bigPicture: String? = null,
    @SerializedName("title") private val title: String? = null,
    @SerializedName("summary") private val summary: String? = null
) {

    fun getBigPicture() = bigPicture

    fun getBigText() = bigText

    fun getSummary() = summary

    fun getTitle() = title

    /**
     * Only big_text and big_picture are recognised; null, empty or any other value gives NA.
     */
    fun getType() = when (type) {
        NotificationType.BIG_TEXT.type -> NotificationType.BIG_TEXT
        NotificationType.BIG_PICTURE.type -> NotificationType.BIG_PICTURE
        else -> NotificationType.NA
    }

    /**
     * Compares all five fields, and two nulls count as equal.
     */
    override fun equals(other: Any?) = when (other) {
        is NotificationPayload -> {
            when {
                type != other.type -> false
                bigText != other.bigText -> false
                bigPicture != other.bigPicture -> false
                title != other.title -> false
                summary != other.summary -> false
                else -> true
            }
        }
        else -> false
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = result * 31 + (bigText?.hashCode() ?: 0)
        result = result * 31 + (bigPicture?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (summary?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "NotificationPayload(type=$type, bigText=$bigText, bigPicture=$bigPicture, title=$title, summary=$summary)"

    /**
     * Each constant holds the JSON type string it stands for; NA holds an empty string.
     */
    enum class NotificationType constructor(val type: String) {
        BIG_TEXT("big_text"),
        BIG_PICTURE("big_picture"),
        NA("")
    }

    companion object {
        /**
         * A null input is read as an empty string. Any exception, for example from malformed JSON,
         * gives a payload with every field null, so getType reports NA.
         */
        fun parse(json: String?): NotificationPayload = try {
            Gson().fromJson<NotificationPayload>(json.orEmpty(), NotificationPayload::class.java)
        } catch (e: Exception) {
            NotificationPayload()
        }
    }
}
