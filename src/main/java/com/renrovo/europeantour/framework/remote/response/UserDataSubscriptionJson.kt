/*
 * Groups subscription details under the europeanTour and ryderCup keys, and either stays null when
 * its key is missing.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserDataSubscriptionJson(
        @SerializedName("europeanTour") val europeanTour: UserDataSubscriptionDetailJson? = null,
        @SerializedName("ryderCup") val ryderCup: UserDataSubscriptionDetailJson? = null
) : Serializable
