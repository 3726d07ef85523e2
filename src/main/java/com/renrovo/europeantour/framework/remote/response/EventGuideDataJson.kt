/*
 * Holds up to four event-guide links as flat numbered triples of label, image and URL; every field
 * is nullable with a null default, so a missing link or part of one stays null.
 */
package com.renrovo.europeantour.framework.remote.response

data class EventGuideDataJson(
        val eventGuideLink1Label: String? = null,
        val eventGuideLink1Image: String? = null,
        val eventGuideLink1Url: String? = null,
        val eventGuideLink2Label: String? = null,
        val eventGuideLink2Image: String? = null,
        val eventGuideLink2Url: String? = null,
        val eventGuideLink3Label: String? = null,
        val eventGuideLink3Image: String? = null,
        val eventGuideLink3Url: String? = null,
        val eventGuideLink4Label: String? = null,
        val eventGuideLink4Image: String? = null,
        val eventGuideLink4Url: String? = null)
