/*
 * Flattens notification groups into list rows in their original order. Each group row is followed
 * by its channel rows, but only when the group is checked. Every channel row carries its group's
 * id.
 */
package com.renrovo.europeantour.ui.utils

import app.golf.model.NotificationChannel
import app.golf.model.NotificationChannelGroup
import com.renrovo.europeantour.ui.model.NotificationListItem

fun List<NotificationChannelGroup>.toRows(): List<NotificationListItem> {
    val rowList = mutableListOf<NotificationListItem>()
    // Any null entries in the list are dropped before mapping.
    this.filterNotNull().forEach { group ->
        rowList.add(group.toGroupRow())
        if (group.isChecked) {
            group.channels.forEach { channel ->
                rowList.add(channel.toLeafRow(group.id))
            }
        }
    }
    return rowList
}

private fun NotificationChannel.toLeafRow(groupId: String) =
    NotificationListItem(
        id = id,
        name = name,
        groupId = groupId,
        isChecked = isChecked
    )

/**
 * Group rows pass no groupId, which is what tells them apart from channel rows.
 */
private fun NotificationChannelGroup.toGroupRow() =
    NotificationListItem(id = id, name = name, isChecked = isChecked)
