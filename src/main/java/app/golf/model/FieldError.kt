/*
 * Holds one field-level error; Gson reads errorDisplay into message and fieldName into fieldName.
 */
package app.golf.model

import com.google.gson.annotations.SerializedName

class FieldError
    (
        errorCode: Int?,
        @SerializedName("errorDisplay")
        val message: String?,
        @SerializedName("fieldName")
        val fieldName: String?
)
