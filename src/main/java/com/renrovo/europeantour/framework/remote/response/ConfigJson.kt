/*
 * Holds the list of environments read from the configuration response.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The field reads the JSON key "enviroment" exactly as spelled here, so renaming the key would
 * stop this field from being filled.
 */
class ConfigJson (

    @SerializedName("enviroment") val environment: List<EnvironmentJson>?
) : Serializable
