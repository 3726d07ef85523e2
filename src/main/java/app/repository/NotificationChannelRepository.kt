/*
 * Keeps notification channel groups in memory, keyed by group id, and syncs their checked state
 * with remote tags. getChannelGroups loads the subscribed tags, marks matching groups and channels
 * as checked, and stores the result in channelCache. setGroupEnabled and setChannelEnabled then
 * change those cached objects in place and re-emit the map. syncChannels turns the cached state
 * into tag lists to add and remove. The setters and syncChannels read whatever the cache holds
 * when they are subscribed, so before a load they act on an empty map.
 */
package app.repository

import app.data.repository.FavouritesRepository
import app.golf.model.NotificationChannelGroup
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class NotificationChannelRepository(private val remoteDataSource: FavouritesRepository) :
    NotificationChannelSource {

    private companion object {
        // A group is checked when its own tag or any of its channels' tags is subscribed
        fun applyTags(
            remoteTags: List<String>,
            channels: List<NotificationChannelGroup>
        ) = channels.apply {
            // Mutates the given objects and returns the same list. For example, tags [c1] with
            // group g holding c1 and c2 leave c1 checked, c2 unchecked and g checked.
            forEach { channelGroup ->
                channelGroup.isChecked = remoteTags.contains(channelGroup.id)
                var isChecked = false
                channelGroup.channels.forEach { channel ->
                    channel.isChecked = remoteTags.contains(channel.id)
                    if (isChecked || channel.isChecked) isChecked = true
                }
                if (isChecked) channelGroup.isChecked = true
            }
        }
    }

    /**
     * Emits the latest map to every subscriber; an empty or absent map counts as not loaded.
     */
    private val channelCache: BehaviorSubject<Map<String, NotificationChannelGroup>> = BehaviorSubject.create()

    /**
     * Calls the group factories on every access and emits the list once.
     */
    private val channelGroupsData
        get() = Observable.just(listOf(
            NotificationChannelGroup.createEuropeanTour(),
            NotificationChannelGroup.createChallengeTour(),
            NotificationChannelGroup.createLegendsTour(),
            NotificationChannelGroup.createBreakingNews(),
            NotificationChannelGroup.createFavouritePlayers(),
            NotificationChannelGroup.createSpectatorInformation()
        ))

    override fun setAllChannels(on: Boolean) = remoteDataSource.setNotifications(on)

    override fun getChannelGroups(refresh: Boolean): Observable<List<NotificationChannelGroup>> =
        Observable.defer {
            // Clearing first makes current subscribers see an empty list until tags arrive; while
            // the cache is empty (pending or failed load), the next call loads again.
            if (refresh || channelCache.value.isNullOrEmpty()) {
                channelCache.onNext(mapOf())
                // After the tagged groups are stored, switching to channelCache keeps the returned
                // stream emitting later setter updates. toMap keeps the factory order, and a
                // repeated id keeps the last group.
                remoteDataSource.getTags().concatMap { remoteTags ->
                    channelGroupsData.map { channelGroups -> applyTags(remoteTags, channelGroups) }
                }.doOnNext { channelGroups -> channelCache.onNext(channelGroups.map { group -> group.id to group }.toMap()) }
                    .concatMap { channelCache }.map { channels -> channels.values.toList() }
            } else channelCache.map { channels -> channels.values.toList() }
        }

    /**
     * An unknown groupId changes nothing, but the map is still re-emitted and the result is true.
     */
    override fun setGroupEnabled(groupId: String, on: Boolean): Observable<Boolean> = Observable.defer {
        val channelGroups = channelCache.value ?: mapOf()
        val channelGroup = channelGroups[groupId]?.apply {
            isChecked = on
        }
        channelGroup?.channels?.forEach { channel ->
            channel.isChecked = on
        }
        // Re-emits the same map instance so cache subscribers see the in-place changes.
        Observable.just(channelGroups).doOnNext { channelCache.onNext(it) }.map { true }
    }

    override fun setChannelEnabled(
        channelId: String,
        groupId: String,
        on: Boolean
    ): Observable<Boolean> = Observable.defer {
        val channelGroups = channelCache.value ?: mapOf()
        val channelGroup = channelGroups[groupId]
        // An unknown channelId leaves the channels unchanged, but the group check below still
        // runs.
        channelGroup?.channels.orEmpty().firstOrNull { it.id == channelId }?.apply {
            isChecked = on
        }
        // The group stays checked only while at least one of its channels is checked
        channelGroup?.isChecked = false
        channelGroup?.channels.orEmpty().forEach { channel ->
            channelGroup?.apply {
                isChecked = isChecked || channel.isChecked
            }
        }
        Observable.just(channelGroups).doOnNext { channelCache.onNext(it) }.map { true }
    }

    /**
     * Groups with no channels send their own id, and other groups send only their channel ids. For
     * example, c1 checked and c2 unchecked gives enabled [c1] and disabled [c2].
     */
    override fun syncChannels(): Observable<Boolean> = Observable.defer {
        val channelGroups = channelCache.value ?: mapOf()
        val enabled = arrayListOf<String>()
        val disabled = arrayListOf<String>()
        channelGroups.forEach { cacheEntry ->
            val channelGroup = cacheEntry.value
            if (channelGroup.hasNoChannels()) {
                if (channelGroup.isChecked) enabled.add(channelGroup.id)
                else disabled.add(channelGroup.id)
            } else {
                channelGroup.channels.forEach { channel ->
                    if (channel.isChecked) enabled.add(channel.id)
                    else disabled.add(channel.id)
                }
            }
        }
        // Emits true only when both calls report success; an error from either call ends the
        // result with that error.
        Observable.zip(remoteDataSource.addTags(enabled), remoteDataSource.removeTags(disabled),
            BiFunction { enableSuccessful: Boolean, disableSuccessful: Boolean ->
                enableSuccessful && disableSuccessful
            })
    }
}
