/*
 * Describes one validation failure as a code, a message and the field it concerns, all nullable.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ValidationErrorJson(
    @SerializedName("errorCode") val errorCode: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("fieldName") val fieldName: String?
) : Serializable
