/*
 * Holds a checkable notification option that may belong to a group.
 */
package com.renrovo.europeantour.ui.model

data class NotificationListItem(
    val id: String,
    val name: String,
    val groupId: String = "",
    var isChecked: Boolean = false
) {

    fun hasGroup() = groupId.isBlank()
}
