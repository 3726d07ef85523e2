/*
 * Maps one vocabulary entry from JSON: entity code, slug and a map of string fields, each
 * defaulting to empty.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

data class VocabularyKeyJson(
    @SerializedName("entityCode") val entityCode: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("fields") val fields: Map<String, String> = emptyMap()
)
