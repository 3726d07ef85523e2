/*
 * One player's row on a stroke-play leaderboard, carrying position, tie and cut flags, scores to
 * par, hole progress, predicted rank and name. Gson maps each field from its capitalized JSON key,
 * and the class is Serializable like the StrokePlayJson that holds it.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter is nullable and has no default, so a missing key yields null. For holeNo, Gson
 * accepts either HoleNo or HolesPlayed when reading but writes HoleNo.
 */
class StrokePlayPlayerJson(
    @SerializedName("Position")
    val position: Int?,
    @SerializedName("PositionDesc")
    val positionDesc: String?,
    @SerializedName("SortOrder")
    val sortOrder: Int?,
    @SerializedName("FirstTee")
    val firstTee: Boolean?,
    @SerializedName("IsTie")
    val isTie: Boolean?,
    @SerializedName("MissedCut")
    val missedCut: Boolean?,
    @SerializedName("Strokes")
    val strokes: Int?,
    @SerializedName("ScoreToPar")
    val scoreToPar: Int?,
    @SerializedName("PlayerId")
    val playerId: String?,
    @SerializedName("CourseNo")
    val courseNo: Int?,
    @SerializedName("TeeTime")
    val teeTime: String?,
    //sometimes it is HoleNo and sometimes(in some Rounds type) it is HolesPlayed
    @SerializedName(value = "HoleNo", alternate = ["HolesPlayed"])
    val holeNo: Int?,
    @SerializedName("HolesPlayedDesc")
    val holeDesc: String?,
    @SerializedName("RoundScoreToPar")
    val roundScoreToPar: Int?,
    @SerializedName("PositionMoved")
    val positionMoved: Int?,
    @SerializedName("PredictedRank")
    val predictedRank: Int?,
    @SerializedName("PredictedRankMoved")
    val predictedRankMoved: Int?,
    @SerializedName("FirstName")
    val firstName: String?,
    @SerializedName("LastName")
    val lastName: String?,
    @SerializedName("RoundsPlayed")
        val roundsPlayed: Int?
) : Serializable
