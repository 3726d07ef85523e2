/*
 * Holds the player list read from the "Players" key of the response.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The empty-list default applies only when the key is missing; a JSON null still gives null.
 */
data class BestPlayersResponseJson(
    @SerializedName("Players") val players:List<PlayerIdContainer>? = listOf()
)
