/*
 * Gathers a user's profile data: gender, nested address and golf objects, favourite players as one
 * string, subscriptions and consent flags, all nullable.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserDataJson(
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("address") val address: UserDataAddressJson? = null,
    @SerializedName("golf") val golf: UserDataGolfJson? = null,
    @SerializedName("favouritePlayers") var favouritePlayers: String? = null,
    @SerializedName("subscriptions") var subscriptions: UserDataSubscriptionJson? = null,
    @SerializedName("consentCompleted") val consentCompleted: Boolean? = null,
    @SerializedName("consentSource") val consentSource: String? = null
) : Serializable
