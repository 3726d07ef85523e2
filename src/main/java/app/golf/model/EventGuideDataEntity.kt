/*
 * Holds the label, image link and target link of one event-guide entry.
 */
package app.golf.model

data class EventGuideDataEntity(val label: String, val linkImage: String, val linkUrl: String)
