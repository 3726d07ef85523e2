/*
 * Holds one token, which Gson serializes under the key authToken.
 */
package app.auth.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProviderJson(
    @SerializedName("authToken")
    private val authToken: String
) : Serializable
