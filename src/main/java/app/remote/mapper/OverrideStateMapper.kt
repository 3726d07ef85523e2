/*
 * Turns a remote override-state response into an OverrideStateEntity and fills every absent value
 * with a default, so the entity carries no nulls. Missing switches become false and missing
 * strings become empty. The round statuses and generic notification objects are built even when
 * their source is missing. toEventOverrides hands the event guide data to toGuideLinks, which
 * flattens four numbered link field groups into one ordered list. The class holds no state, so its
 * two methods can be called in any order.
 */
package app.remote.mapper

import app.golf.model.EventGuideDataEntity
import app.golf.model.GenericNotificationEntity
import app.golf.model.OverrideStateEntity
import app.golf.model.RoundStatusesEntity
import com.renrovo.europeantour.framework.remote.response.EventGuideDataJson
import com.renrovo.europeantour.framework.remote.response.OverrideStateJson

class OverrideStateMapper {
    /**
     * Maps field by field; note that showShotByShot feeds shotByShot. For example, a response
     * whose roundStatuses is null yields a RoundStatusesEntity with all five strings empty, and a
     * null eventGuideData yields an empty list instead of calling toGuideLinks.
     */
    fun toEventOverrides(json: OverrideStateJson) = OverrideStateEntity(
        eventId = json.eventId,
        feed = json.feed ?: false,
        entryList = json.entryList ?: false,
        results = json.results ?: false,
        leaderboard = json.leaderboard ?: false,
        teeTimes = json.teeTimes ?: false,
        stats = json.stats ?: false,
        weather = json.weather ?: false,
        eventGuide = json.eventGuide ?: false,
        eventGuideData = json.eventGuideData?.let { toGuideLinks(it) } ?: emptyList(),
        shotByShot = json.showShotByShot ?: false,
        externalLeaderboardUrl = json.externalLeaderboardUrl ?: "",
        internalLeaderboardUrl = json.internalLeaderboardUrl ?: "",
        useNonBrandedClock = json.useNonBrandedClock ?: false,
        projectedRankings = json.projectedRankings ?: false,
        roundStatuses = RoundStatusesEntity(
            status3 = json.roundStatuses?.status3 ?: "",
            status6 = json.roundStatuses?.status6 ?: "",
            status7 = json.roundStatuses?.status7 ?: "",
            status10 = json.roundStatuses?.status10 ?: "",
            status11 = json.roundStatuses?.status11 ?: ""
        ),
        genericNotification = GenericNotificationEntity(
            show = json.roundStatusesGenericNotification?.show ?: false,
            headline = json.roundStatusesGenericNotification?.headline ?: "",
            description = json.roundStatusesGenericNotification?.description ?: ""
        )
    )

    // A link is kept only when its label, image and url are all non-blank
    fun toGuideLinks(json: EventGuideDataJson): List<EventGuideDataEntity> = mutableListOf<EventGuideDataEntity>().apply {
        // The let blocks only bind names; isNullOrBlank also rejects whitespace. So label "Map",
        // image " " and url "x" drops link 1 entirely instead of keeping a partial link.
        json.eventGuideLink1Label.let { label1 ->
            json.eventGuideLink1Image.let { image1 ->
                json.eventGuideLink1Url.let { url1 ->
                    if (label1.isNullOrBlank().not() && image1.isNullOrBlank().not() && url1.isNullOrBlank().not())
                        // Values are read again from json, and orEmpty cannot change them because
                        // the check above already proved each one non-blank.
                        add(
                            EventGuideDataEntity(
                                label = json.eventGuideLink1Label.orEmpty(),
                                linkImage = json.eventGuideLink1Image.orEmpty(),
                                linkUrl = json.eventGuideLink1Url.orEmpty()
                            )
                        )
                }
            }
        }

        // Links are appended in slot order and skipped slots leave no gap. If only slots 1 and 3
        // are valid, slot 3 ends up at index 1 of a two-item list.
        json.eventGuideLink2Label.let { label2 ->
            json.eventGuideLink2Image.let { image2 ->
                json.eventGuideLink2Url.let { url2 ->
                    if (label2.isNullOrBlank().not() && image2.isNullOrBlank().not() && url2.isNullOrBlank().not())
                        add(
                            EventGuideDataEntity(
                                label = json.eventGuideLink2Label.orEmpty(),
                                linkImage = json.eventGuideLink2Image.orEmpty(),
                                linkUrl = json.eventGuideLink2Url.orEmpty()
                            )
                        )
                }
            }
        }

        // Slot 3 uses the same all-three-non-blank rule as the other slots.
        json.eventGuideLink3Label.let { label3 ->
            json.eventGuideLink3Image.let { image3 ->
                json.eventGuideLink3Url.let { url3 ->
                    if (label3.isNullOrBlank().not() && image3.isNullOrBlank().not() && url3.isNullOrBlank().not())
                        add(
                            EventGuideDataEntity(
                                label = json.eventGuideLink3Label.orEmpty(),
                                linkImage = json.eventGuideLink3Image.orEmpty(),
                                linkUrl = json.eventGuideLink3Url.orEmpty()
                            )
                        )
                }
            }
        }

        // Slot 4 is the last one read, so the list never holds more than four links.
        json.eventGuideLink4Label.let { label4 ->
            json.eventGuideLink4Image.let { image4 ->
                json.eventGuideLink4Url.let { url4 ->
                    if (label4.isNullOrBlank().not() && image4.isNullOrBlank().not() && url4.isNullOrBlank().not())
                        // The mutable list built by apply is returned as a read-only List. An
                        // input with no valid slot gives an empty list.
                        add(
                            EventGuideDataEntity(
                                label = json.eventGuideLink4Label.orEmpty(),
                                linkImage = json.eventGuideLink4Image.orEmpty(),
                                linkUrl = json.eventGuideLink4Url.orEmpty()
                            )
                        )
                }
            }
        }
    }
}
