/*
 * Builds a one-line address by keeping, in fixed order, only the UserAddress fields that are not
 * blank, joined with ", ". For example "1 High St", " ", "Leeds", "", "LS1" gives "1 High St,
 * Leeds, LS1", and all-blank fields give "".
 */
package com.renrovo.europeantour.ui.utils

import app.golf.model.UserAddress

fun UserAddress.joinNonBlank(): String {
    val list = mutableListOf<String>()

    if (address1.isNotBlank()) {
        list.add(address1)
    }
    if (address2.isNotBlank()) {
        list.add(address2)
    }
    if (town.isNotBlank()) {
        list.add(town)
    }
    if (county.isNotBlank()) {
        list.add(county)
    }
    if (postCode.isNotBlank()) {
        list.add(postCode)
    }

    return list.joinToString(", ")
}
