/*
 * Splits a user's email addresses into verified and unverified lists, either possibly null.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserEmailsJson(
        @SerializedName("verified") val verified: List<String>?,
        @SerializedName("unverified") val unverified: List<String>?
) : Serializable
