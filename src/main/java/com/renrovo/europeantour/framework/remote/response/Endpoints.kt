/*
 * Groups the addresses of many remote services into one immutable value object, with one String
 * for each service.
 */
package com.renrovo.europeantour.framework.remote.response

data class Endpoints(
    val DIVAconfig: String,
    val DIVAconfigOldIos: String,
    val DIVAconfigOldIos_HD: String,
    val DIVAconfigOldIos_SD: String,
    val DIVAconfig_HD: String,
    val DIVAconfig_SD: String,
    val DIVAconfigweb: String,
    val DIVAconfigwebflash: String,
    val channels: String,
    val contentapi: String,
    val cookiepolicy: String,
    val flags: String,
    val geoapi: String,
    val help: String,
    val imageservice: String,
    val marketing: String,
    val paymentPortal: String,
    val privacyandpolicy: String,
    val radio: String,
    val scheduleofplay: String,
    val search: String,
    val termsconditions: String,
    val termsofuse: String,
    val tournamentcalendarapi: String,
    val tournamentcalendardetailsapi: String,
    val tournamentcalendarfiltersapi: String,
    val tournamentcalendarvideosapi: String,
    val userapi: String,
    val video: String,
    val videoshare: String
)
