/*
 * Holds a user account response parsed by Gson, where one shape carries both the account data
 * (session, profile, emails, timestamps) and the error fields (errorCode, statusCode,
 * validationErrors). Every property is nullable with a null default, so a key absent from the JSON
 * stays null instead of failing the parse. isError reads only statusCode to tell the two cases
 * apart. The last three properties have no SerializedName, so Gson matches them by their own field
 * names, and as vars they can also be set after parsing.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserJson(@field:SerializedName(value = "sessionInfo") val sessionInfo: UserSessionInfoJson? = null,
                    @field:SerializedName(value = "newUser") val newUser: Boolean? = null,
                    @field:SerializedName(value = "UID") var UID: String? = null,
                    @field:SerializedName(value = "UIDSignature") val UIDSignature: String? = null,
                    @field:SerializedName(value = "signatureTimestamp") val signatureTimestamp: String? = null,
                    @field:SerializedName(value = "loginProvider") val loginProvider: String? = null,
                    @field:SerializedName(value = "isRegistered") val isRegistered: Boolean? = null,
                    @field:SerializedName(value = "isActive") val isActive: Boolean? = null,
                    @field:SerializedName(value = "isVerified") val isVerified: Boolean? = null,
                    @field:SerializedName(value = "emails") val emails: UserEmailsJson? = null,
                    @field:SerializedName(value = "socialProviders") val socialProviders: String? = null,
                    @field:SerializedName(value = "profile") val profile: UserProfileJson? = null,
                    @field:SerializedName(value = "data") val data: UserDataJson? = null,
                    @field:SerializedName(value = "created") val created: String? = null,
                    @field:SerializedName(value = "createdTimestamp") val createdTimestamp: Long? = null,
                    @field:SerializedName(value = "lastLogin") val lastLogin: String? = null,
                    @field:SerializedName(value = "lastLoginTimestamp") val lastLoginTimestamp: Long? = null,
                    @field:SerializedName(value = "lastUpdated") val lastUpdated: String? = null,
                    @field:SerializedName(value = "lastUpdatedTimestamp") val lastUpdatedTimestamp: Long? = null,
                    @field:SerializedName(value = "oldestDataUpdated") val oldestDataUpdated: String? = null,
                    @field:SerializedName(value = "oldestDataUpdatedTimestamp") val oldestDataUpdatedTimestamp: Long? = null,
                    @field:SerializedName(value = "registered") val registered: String? = null,
                    @field:SerializedName(value = "registeredTimestamp") val registeredTimestamp: Long? = null,
                    @field:SerializedName(value = "verified") val verified: String? = null,
                    @field:SerializedName(value = "verifiedTimestamp") val verifiedTimestamp: Long? = null,
                    @field:SerializedName(value = "regToken") val regToken: String? = null,
                    @field:SerializedName(value = "validationErrors") val validationErrors: List<ValidationErrorJson>? = null,
                    @field:SerializedName(value = "errorMessage") val errorMessage: String? = null,
                    @field:SerializedName(value = "errorCode") val errorCode: Int? = null,
                    @field:SerializedName(value = "errorDetails") val errorDetails: String? = null,
                    @field:SerializedName(value = "statusCode") val statusCode: Int? = null,
                    @field:SerializedName(value = "statusReason") val statusReason: String? = null,
                    @field:SerializedName(value = "callId") val callId: String? = null,
                    @field:SerializedName(value = "time") val time: String? = null,
                    //custom
                    var competitionSelectedType: String? = null,
                    var tourWatched: Boolean? = null,
                    var notificationsEnabled: Boolean? = null) : Serializable {

    // Returns true for any status of 300 or above, so redirects count as errors along with 4xx and
    // 5xx.
    fun isError(): Boolean {
        // A missing statusCode falls back to 200 and counts as success: 403 gives true, 300 gives
        // true, 299 gives false and null gives false.
        return (statusCode ?: 200) >= 300;
    }

}
