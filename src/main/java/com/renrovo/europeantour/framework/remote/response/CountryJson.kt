/*
 * Describes one country as returned by the server: its id, name, two codes and a url. Each
 * @SerializedName uses the same string as its property name.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * There are no defaults, so every field can be null when the response leaves it out.
 */
data class CountryJson(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("triCode") val triCode: String?,
    @SerializedName("url") val url: String?
): Serializable
