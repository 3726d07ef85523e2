/*
 * Pairs a sort field with a direction, defaulting to ascending.
 */
package app.golf.model

/**
 * A plain class, so two instances compare by identity.
 */
class SortOptions(
    val field: SortField,
    val order: SortDirection = SortDirection.ASCENDING
) {
    enum class SortField {
        POSITION,
        PLAYER,
        NONE
    }

    enum class SortDirection {
        ASCENDING,
        DESCENDING
    }
}
