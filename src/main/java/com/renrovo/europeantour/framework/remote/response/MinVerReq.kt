/*
 * Response holding one string each for android, ios and tvos; unlike the other models, no field is
 * nullable or has a default.
 */
package com.renrovo.europeantour.framework.remote.response

data class MinVerReq(
    val android: String,
    val ios: String,
    val tvos: String
)
