/*
 * Holds one side of a match, which may nest a Players list of the same shape.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

data class MatchSideJson(
    @SerializedName(value = "Id", alternate = arrayOf("PlayerId"))
    val id: Int? = 0,
    val FirstName: String? = "",
    val LastName: String? = "",
    val CountryCode: String? = "",
    val ScoreToPar: Int? = 0,
    val HolesWon: Int? = 0,
    val Placeholder: String? = "",
    val Players: List<MatchSideJson>? = listOf())
