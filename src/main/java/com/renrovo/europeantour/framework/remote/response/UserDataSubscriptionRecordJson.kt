/*
 * Holds one subscription entry: a nullable flag and the date as an unparsed JSON string.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserDataSubscriptionRecordJson(
        @SerializedName("isSubscribed") val isSubscribed: Boolean? = null,
        @SerializedName("subscriptionDate") val subscriptionDate: String? = null
) : Serializable
