/*
 * Holds a user's postal address under the same JSON keys; every field is nullable and the class is
 * Serializable so it can travel inside UserDataJson.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserDataAddressJson(
    @SerializedName("line1") val line1: String? = null,
    @SerializedName("line2") val line2: String? = null,
    @SerializedName("town") val town: String? = null,
    @SerializedName("county") val county: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("postCode") val postCode: String? = null
) : Serializable
