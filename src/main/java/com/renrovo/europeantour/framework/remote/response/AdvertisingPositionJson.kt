/*
 * Describes one ad slot: its position number and the list of size strings allowed there.
 */
package com.renrovo.europeantour.framework.remote.response

import java.io.Serializable

data class AdvertisingPositionJson(
    val position: Int? = null,
    val sizes: List<String>? = null
) : Serializable
