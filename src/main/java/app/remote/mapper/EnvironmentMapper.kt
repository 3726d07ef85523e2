/*
 * Converts environment config JSON into Environment models: mapEnvironment fills each field and
 * hands endpoints, endpoint keys and advertising entries to the private helpers. Missing strings
 * and lists become empty, and a missing polling rate or ad position becomes 0. The splash duration
 * text becomes an Int only when it parses, so "1.5" or an absent value leaves it null.
 */
package app.remote.mapper

import app.golf.model.AdvertisingEntity
import app.golf.model.AdvertisingPositionEntity
import app.golf.model.EndpointEntity
import app.golf.model.Environment
import com.renrovo.europeantour.framework.remote.response.AdvertisingJson
import com.renrovo.europeantour.framework.remote.response.EndpointJson
import com.renrovo.europeantour.framework.remote.response.EnvironmentJson

class EnvironmentMapper {

    /**
     * Maps each element on its own and keeps input order.
     */
    fun mapEnvironments(json: List<EnvironmentJson>): List<Environment> = json.map { mapEnvironment(it) }

    /**
     * Endpoints are keyed by the enum constant their type names; a type the app does not know
     * becomes NONE. Only the external links the config holds are put in externalUrls.
     */
    fun mapEnvironment(json: EnvironmentJson): Environment = Environment(
        type = json.type.orEmpty(),
        endpoints = json.endpoints.orEmpty().associate { endpointName(it.type) to mapEndpoint(it) },
        externalUrls = listOfNotNull(
            json.menuTicketLink?.let { Environment.ExternalUrlType.TICKETS to it },
            json.menuHospitality?.let { Environment.ExternalUrlType.HOSPITALITY to it },
            json.menuShopLink?.let { Environment.ExternalUrlType.SHOP to it },
            json.menuTravelLink?.let { Environment.ExternalUrlType.TRAVEL to it },
            json.termsOfService?.let { Environment.ExternalUrlType.TERMS_OF_SERVICE to it },
            json.privacyPolicy?.let { Environment.ExternalUrlType.PRIVACY_POLICY to it },
            json.fantasyRace?.let { Environment.ExternalUrlType.FANTASY_RACE to it },
            json.rolexLink?.let { Environment.ExternalUrlType.ROLEX to it }
        ).toMap(),
        internalDomainUrls = json.internalDomain.orEmpty(),
        minAppVersion = json.minAppVersionAndroid.orEmpty(),
        mainTourSlug = json.mainTourSlug.orEmpty(),
        advertising = json.advertising.orEmpty().map { mapAdvertising(it) },
        imageSplashScreenUrl = json.imageSplashScreenUrl,
        imageSplashScreenMinDuration = json.imageSplashScreenMinDuration?.toIntOrNull()
    )

    /**
     * Matches the enum constant name exactly and case-sensitively, and a null type matches none.
     * Because associate keeps the last pair for a repeated key, two unknown endpoint types both
     * land on NONE and only the later one stays in the map.
     */
    private fun endpointName(type: String?): Environment.Endpoint =
        Environment.Endpoint.values().firstOrNull { it.name == type } ?: Environment.Endpoint.NONE

    /**
     * The raw type string is kept here even when its map key fell back to NONE.
     */
    private fun mapEndpoint(json: EndpointJson): EndpointEntity = EndpointEntity(
        type = json.type.orEmpty(),
        url = json.url.orEmpty(),
        verb = json.verb.orEmpty(),
        pollingRate = json.pollingRate?.toLong() ?: 0L
    )

    /**
     * Each position keeps its sizes list, or an empty one when sizes are absent, and missing
     * custom targets become a new empty HashMap.
     */
    private fun mapAdvertising(json: AdvertisingJson): AdvertisingEntity = AdvertisingEntity(
        page = json.page.orEmpty(),
        positions = json.positions.orEmpty().map { AdvertisingPositionEntity(it.position ?: 0, it.sizes.orEmpty()) },
        adUnitId = json.adUnitId.orEmpty(),
        customTargets = json.customTargets ?: hashMapOf()
    )
}
