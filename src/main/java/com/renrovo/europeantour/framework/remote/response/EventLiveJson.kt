/*
 * Carries one live event's details; every field is nullable with a null default except
 * isRolexEvent, whose default is false.
 */
package com.renrovo.europeantour.framework.remote.response

data class EventLiveJson(
        val eventId: String? = null,
        val status: Int? = null,
        val name: String? = null,
        val isRolexEvent: Boolean? = false,
        val startDate: String? = null,
        val endDate: String? = null,
        val countryCode: String? = null,
        val courseName: String? = null,
        val defaultTab: String? = null,
        val externalUrl: String? = null)
