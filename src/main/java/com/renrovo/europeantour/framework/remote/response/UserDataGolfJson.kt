/*
 * Carries a user's golf club, handicap as text and whether one is held; each stays null when
 * missing from the JSON.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserDataGolfJson(
    @SerializedName("clubName") val clubName: String? = null,
    @SerializedName("handicap") val handicap: String? = null,
    @SerializedName("hasHandicap") val hasHandicap: Boolean? = null
) : Serializable
