package com.renrovo.europeantour.framework.remote.response

import f.e.d.x.c
import java.io.Serializable

/**
 * All fields are nullable, so callers must handle any of them being absent.
 */
data class EndpointJson(
        @c("type")
        val type: String?,
        @c("url")
        val url: String?,
        @c("verb")
        val verb: String?,
        @c("pollingRate")
        val pollingRate: Int?
        ): Serializable
