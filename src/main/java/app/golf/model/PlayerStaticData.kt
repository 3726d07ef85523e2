/*
 * Holds a player's profile and ranking data as Gson maps it from JSON keys. Every property has a
 * default, so a missing key leaves an empty string, zero or false.
 */
package app.golf.model

import com.google.gson.annotations.SerializedName

data class PlayerStaticData(
        @SerializedName("PlayerId")
        val id: String = "",
        /**
         * The player's first name.
         */
        @SerializedName("FirstName")
        var firstname: String = "",
        /**
         * The player's last name.
         */
        @SerializedName("LastName")
        var lastname: String = "",
        @SerializedName("DoB")
        val dateOfBirth: String = "",
        @SerializedName("Country")
        val countryCode: String = "",
        @SerializedName("EuropeanPoints")
        val currentPoints: Number = 0,
        @SerializedName("CurrentRank")
        val currentRank: Int = 0,
        @SerializedName("InCurrentTopTenLiveQualificationList")
        val isQualified: Boolean = false,
        @SerializedName("WorldRanking")
        val worldRanking: Int = 0,
        @SerializedName("EventWins")
        val eventWins: Int = 0,
        @SerializedName("isAmateur")
        val isAmateur: Boolean = false,
        @SerializedName("ShowEquipmentSponsor")
        val showEquipmentSponsor: Boolean = false,
        @SerializedName("ImgTeamId")
        val imgTeamId: Int = 0
)
