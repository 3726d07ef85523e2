/*
 * Holds one player search result read by Gson; capitalized JSON keys are mapped through
 * SerializedName, while selfUrl, slug, title and contentDate use their own property names as keys.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The id value is read from either a PlayerId or an id key, and every other field is an optional
 * string, including date of birth and height.
 */
data class PlayerSearchDetail(

    val selfUrl: String? = null,
    val slug: String? = null,
    val title: String? = null,
    val contentDate: String? = null,

    @SerializedName("PlayerId", alternate = ["id"])
    val id: String,

    @SerializedName("FirstName")
    val firstName: String? = null,

    @SerializedName("LastName")
    val lastName: String? = null,

    @SerializedName("DateOfBirth")
    val dateOfBirth: String? = null,

    @SerializedName("CountryCode")
    val countryCode: String? = null,

    @SerializedName("PlaceOfBirth")
    val placeOfBirth: String? = null,

    @SerializedName("Attachment")
    val attachment: String? = null,

    @SerializedName("QualifyingSchool")
    val qualifyingSchool: String? = null,

    @SerializedName("Height")
    val height: String? = null,

    @SerializedName("TemplateUrl")
    val templateUrl: String? = null

)
