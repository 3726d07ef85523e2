/*
 * Holds round status strings read from JSON with hyphenated keys.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

data class RoundStatusesJson (
    @SerializedName("status-3")
    val status3 : String? = null,
    @SerializedName("status-6")
    val status6 : String? = null,
    @SerializedName("status-7")
    val status7 : String? = null,
    @SerializedName("status-10")
    val status10 : String? = null,
    @SerializedName("status-11")
    val status11 : String? = null
)
