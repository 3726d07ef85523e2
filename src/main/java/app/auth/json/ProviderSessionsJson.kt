/*
 * Wraps a single token under a facebook key, so Gson writes create(token) as
 * {"facebook":{"authToken":token}}.
 */
package app.auth.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProviderSessionsJson(
    @SerializedName("facebook")
    private val facebook: ProviderJson
) : Serializable {

    companion object {
        fun create(token: String) = ProviderSessionsJson(
            ProviderJson(token)
        )
    }
}
