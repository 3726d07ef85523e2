package com.renrovo.europeantour.ui.model

data class NotificationListItem(
    private val id: String,
    private val name: String,
    private val groupId: String = "",
    private var isChecked: Boolean = false
) {

    fun getGroupId() = groupId

    fun getId() = id

    fun getName() = name

    fun isChecked() = isChecked

    /**
     * True when groupId is blank, including the default value.
     */
    fun hasGroup() = groupId.isBlank()
}
