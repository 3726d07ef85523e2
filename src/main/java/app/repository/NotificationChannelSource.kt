/*
 * Declares the notification settings contract: load the channel groups (optionally forcing a
 * reload), toggle all channels, one group or one channel, and push the checked state remotely.
 */
package app.repository

import app.golf.model.NotificationChannelGroup
import io.reactivex.Observable

interface NotificationChannelSource {

    fun getChannelGroups(refresh: Boolean): Observable<List<NotificationChannelGroup>>

    fun setAllChannels(on: Boolean): Observable<Boolean>

    fun setGroupEnabled(groupId: String, on: Boolean): Observable<Boolean>

    fun setChannelEnabled(channelId: String, groupId: String, on: Boolean): Observable<Boolean>

    fun syncChannels(): Observable<Boolean>

}
