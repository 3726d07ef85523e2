/*
 * Gson-mapped user profile whose birth date arrives as three separate integers for day, month and
 * year.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserProfileJson(
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("birthDay") val birthDay: Int?,
        @SerializedName("birthMonth") val birthMonth: Int?,
        @SerializedName("birthYear") val birthYear: Int?,
        @SerializedName("email") val email: String?,
        @SerializedName("photoURL") val photoURL: String? = null,
        @SerializedName("thumbnailURL") val thumbnailURL: String? = null
) : Serializable
