/*
 * Gson-mapped model with one subscription record per topic: news, events, shop, travel and gaming.
 * Any topic absent from the JSON keeps its null default.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserDataSubscriptionDetailJson(
        @SerializedName("news") val news: UserDataSubscriptionRecordJson? = null,
        @SerializedName("events") val events: UserDataSubscriptionRecordJson? = null,
        @SerializedName("shop") val shop: UserDataSubscriptionRecordJson? = null,
        @SerializedName("travel") val travel: UserDataSubscriptionRecordJson? = null,
        @SerializedName("gaming") val gaming: UserDataSubscriptionRecordJson? = null
) : Serializable
