package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Class used to parse an Api response with a single player id, serialized under the JSON key "PlayerId".
 */
data class PlayerIdContainer(@SerializedName("PlayerId")val id: String? = "")
