/*
 * Looks up ad positions by rank, comparing each entry's position field.
 */
package app.golf.model

fun List<AdvertisingPositionEntity>.containsRank(rank: Int) : Boolean {
    return this.indexOfRank(rank) >= 0
}

/**
 * Returns the first index whose position equals rank, or -1 when none does. containsRank depends
 * on that -1.
 */
fun List<AdvertisingPositionEntity>.indexOfRank(rank: Int) : Int {
    return this.map { it.position }.indexOf(rank)
}
