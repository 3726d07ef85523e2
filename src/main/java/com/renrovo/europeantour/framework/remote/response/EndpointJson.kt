/*
 * Holds one endpoint entry read from JSON, each property bound to its JSON key.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the JSON leaves that value null and callers
 * must check it.
 */
data class EndpointJson(
        @SerializedName("type")
        val type: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("verb")
        val verb: String?,
        @SerializedName("pollingRate")
        val pollingRate: Int?
        ): Serializable
