/*
 * Describes one player in an event's static data, with identity, country, points, rankings, wins
 * and qualification or amateur flags.
 */
package com.renrovo.europeantour.framework.remote.response

import java.io.Serializable

/**
 * The first five fields have no defaults and must always be passed.
 */
class EventStaticDataPlayerJson (
    val PlayerId: String?,
    val FirstName: String?,
    val LastName: String?,
    val DateOfBirth: String?,
    val CountryCode: String?,
    val CurrentPoints: Number? = null,
    val CurrentRank: Int? = null,
    val IsQualified: Boolean? = null,
    val WorldRanking: Int? = null,
    val EventWins: Int? = null,
    val IsAmateur: Boolean? = null,
    val ShowEquipmentSponsor: Boolean? = null,
    val ImgTeamId: Int? = null) : Serializable
