/*
 * Carries a session cookie as a nullable name and value pair taken from the JSON.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserSessionInfoJson(
        @SerializedName("cookieName") val cookieName: String?,
        @SerializedName("cookieValue") val cookieValue: String?
) : Serializable
