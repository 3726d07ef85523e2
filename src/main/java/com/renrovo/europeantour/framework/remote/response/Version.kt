/*
 * Pairs an Endpoints value with a version string; neither is nullable or annotated.
 */
package com.renrovo.europeantour.framework.remote.response

data class Version(
        val endpoints: Endpoints,
        val ver: String
)
