package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.NotificationChannelGroup
import app.usecase.GetNotifications
import app.usecase.NotificationStatusUseCase
import app.usecase.SetChannelNotification
import app.usecase.SetGroupNotificationEnabled
import app.usecase.SetNotificationsEnabled
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.base.ValueResource
import com.renrovo.europeantour.ui.model.NotificationListItem

/**
 * Notification channel groups and their channels as switch rows. Changes stay local until
 * saveChannelGroups applies them as push tags.
 */
open class NotificationSettingsViewModel(
    private val getNotifications: GetNotifications,
    private val setGroupEnabled: SetGroupNotificationEnabled,
    private val setChannelEnabled: SetChannelNotification,
    private val syncChannels: NotificationStatusUseCase,
    private val setNotificationsEnabled: SetNotificationsEnabled
) : BaseViewModel() {

    // Loaded, with the tags read afresh, only once a screen shows the rows (the notification settings):
    // elsewhere the saves work on the channel groups as they stand
    open val channels by lazy { Resource<List<NotificationListItem>>().also { loadChannels(it) } }
    open val enabledRelay = ValueResource<Boolean>()

    private fun loadChannels(channels: Resource<List<NotificationListItem>>) {
        // The groups stream re-emits after every local change, so the rows follow the switches.
        subscribeLazy {
            getNotifications.execute(GetNotifications.Params(true))
                .map { groups -> groups.flatMap(::toListItems) }
                .bindResource(channels)
        }
    }

    // A group row (no group id) followed by the rows of its channels
    private fun toListItems(group: NotificationChannelGroup): List<NotificationListItem> =
        listOf(NotificationListItem(group.id, group.name, isChecked = group.isChecked)) +
                group.channels.map { NotificationListItem(it.id, it.name, group.id, it.isChecked) }

    open fun setGroupChecked(groupId: String, checked: Boolean) {
        subscribeLazy { setGroupEnabled.executeFirst(SetGroupNotificationEnabled.Params(groupId, checked)) }
    }

    open fun setChannelChecked(channelId: String, groupId: String, checked: Boolean) {
        subscribeLazy { setChannelEnabled.executeFirst(SetChannelNotification.Params(channelId, groupId, checked)) }
    }

    /**
     * Applies the current choices as tags and turns the user's notifications on when any group is
     * checked; the outcome goes to enabledRelay.
     */
    open fun saveChannelGroups() {
        subscribeLazy {
            getNotifications.executeFirst(GetNotifications.Params(false))
                .switchMap(::syncAndEnable)
                .bindResource(enabledRelay)
        }
    }

    // Applies the groups' choices as tags, then turns the user's notifications on or off by
    // whether any group is checked; emits the tags' outcome.
    private fun syncAndEnable(groups: List<NotificationChannelGroup>) =
        syncChannels.executeFirst(Unit).switchMap { synced ->
            setNotificationsEnabled.executeFirst(SetNotificationsEnabled.Params(groups.any { it.isChecked }))
                .map { synced }
        }

    /**
     * Checks one group and applies it at once, from screens that have no apply button.
     */
    open fun setGroupCheckedAndSave(groupId: String, checked: Boolean) {
        subscribeLazy {
            // The groups are loaded first, as the changes are made on the loaded groups.
            getNotifications.executeFirst(GetNotifications.Params(false))
                .switchMap { groups ->
                    setGroupEnabled.executeFirst(SetGroupNotificationEnabled.Params(groupId, checked)).map { groups }
                }
                .switchMap(::syncAndEnable)
        }
    }

    /**
     * Turns on the notifications of a tour (1 European, 2 Legends, 3 Challenge).
     */
    open fun setTourChecked(tourId: Int) {
        val groupId = when (tourId) {
            2 -> "legends-tour"
            3 -> "challenge-tour"
            else -> "european-tour"
        }
        setGroupCheckedAndSave(groupId, true)
    }
}
