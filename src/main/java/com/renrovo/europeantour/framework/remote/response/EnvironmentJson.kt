/*
 * Describes one app environment as read from JSON: its type, endpoints, menu and legal links,
 * internal domains, minimum Android version, advertising and splash-image settings. Every property
 * is nullable, so callers must handle null for any of them.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only endpoints ("end_points") and imageSplashScreenUrl ("imageSplashScreenURL") differ from
 * their JSON keys, so editing an annotation changes parsing while renaming a property does not.
 * The splash minimum duration arrives as a String, not a number.
 */
data class EnvironmentJson(
    @SerializedName("type")
    val type: String?,
    @SerializedName("end_points")
    val endpoints: List<EndpointJson>?,
    @SerializedName("menuTicketLink")
    val menuTicketLink: String?,
    @SerializedName("menuHospitality")
    val menuHospitality: String?,
    @SerializedName("menuShopLink")
    val menuShopLink: String?,
    @SerializedName("menuTravelLink")
    val menuTravelLink: String?,
    @SerializedName("termsOfService")
    val termsOfService: String?,
    @SerializedName("privacyPolicy")
    val privacyPolicy: String?,
    @SerializedName("fantasyRace")
    val fantasyRace: String?,
    @SerializedName("rolexLink")
    val rolexLink: String?,
    @SerializedName("internalDomain")
    val internalDomain: List<String>?,
    @SerializedName("minAppVersionAndroid")
    val minAppVersionAndroid: String?,
    @SerializedName("mainTourSlug")
    val mainTourSlug: String?,
    @SerializedName("advertising")
    val advertising: List<AdvertisingJson>?,
    @SerializedName("imageSplashScreenURL")
    val imageSplashScreenUrl: String?,
    @SerializedName("imageSplashScreenMinDuration")
    val imageSplashScreenMinDuration: String?
) : Serializable
