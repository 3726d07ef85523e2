/*
 * Describes the ads for one page: an ad unit id, custom targeting key/value pairs and the slots
 * with their allowed sizes.
 */
package com.renrovo.europeantour.framework.remote.response

import java.io.Serializable

/**
 * Every field defaults to null, so a response with any key missing still deserializes.
 */
data class AdvertisingJson(
    val page: String? = null,
    val positions: List<AdvertisingPositionJson>? = null,
    val adUnitId: String? = null,
    val customTargets: HashMap<String, String>? = null
) : Serializable
