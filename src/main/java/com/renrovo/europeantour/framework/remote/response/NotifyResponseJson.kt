/*
 * Maps a JSON reply onto Kotlin properties through Gson, which reads each value under the key
 * named in its @SerializedName, so property names may differ from keys, as statusReason feeding
 * loginProvider shows.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters default to null, so absent keys stay null; Serializable lets a parsed reply be
 * passed whole, and apiVersion alone can be reassigned afterwards.
 */
data class NotifyResponseJson(
    @SerializedName("callId")                                    val callId: String? = null,
    @SerializedName("errorCode")                                 val errorCode: Int? = null,
    @SerializedName("apiVersion")                                var apiVersion: Int? = null,
    @SerializedName("statusCode")                                val statusCode: Int? = null,
    @SerializedName("statusReason")                              val loginProvider: String? = null,
    @SerializedName("isAddConnection")                           val isAddConnection: Boolean? = null,
    @SerializedName("isDefaultApp")                              val isDefaultApp: Boolean? = null,
    @SerializedName("newUser")                                   val newUser: String? = null,
    @SerializedName("login_token")                                val loginToken: String? = null,
    @SerializedName("status")                                    val status: String? = null,
    @SerializedName("id_token")                               val idToken: String? = null
) : Serializable {
}
