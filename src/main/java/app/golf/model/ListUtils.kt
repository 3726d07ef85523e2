package app.golf.model

fun List<AdvertisingPosition>.containsRank(rank: Int) : Boolean {
    return this.indexOfRank(rank) >= 0
}

/**
 * Returns the first index whose position equals rank, or -1 when there is none.
 */
fun List<AdvertisingPosition>.indexOfRank(rank: Int) : Int {
    return this.map { it.position }.indexOf(rank)
}
