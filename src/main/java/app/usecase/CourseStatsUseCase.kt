/*
 * Builds hole statistics for one round of an event. The round type picks a hole-averages endpoint,
 * the round's holes are fetched with that URL, and buildCourseStats packages them as a full list
 * and a separate list of three holes. The full list is ordered by HoleComparator on the field in
 * the FieldSort, then reversed for descending order. An error anywhere in this chain produces an
 * empty stats entity instead of an error.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.FieldSort
import app.golf.model.FieldSort.SortField
import app.golf.model.FieldSort.SortOrder
import app.golf.model.HoleEntity
import app.golf.model.RoundHoleEntity
import app.golf.model.stats.CourseStatsEntity
import app.repository.RoundSource
import io.reactivex.Observable

class CourseStatsUseCase(
    schedulerProvider: Providers,
    private val getEndpointUrl: GetEndpointUrl,
    private val holeRepository: RoundSource
) : ObservableUseCase<CourseStatsUseCase.Params, CourseStatsEntity>(schedulerProvider) {
    override fun buildObservable(
        params: Params
    ): Observable<CourseStatsEntity> {
        // With skip set, an empty entity is emitted at once and no endpoint or repository is
        // contacted.
        if (params.skip)
            return Observable.just(CourseStatsEntity.createEmpty())

        val endpointParams = when {
            // Accumulated rounds use their own endpoint; every other round uses the plain
            // hole-averages endpoint.
            params.round.isAccumulatedRound -> GetEndpointUrl.Params(
                Environment.Endpoint.HOLE_AVERAGES_ACCUMULATED
            )

            else -> GetEndpointUrl.Params(Environment.Endpoint.HOLE_AVERAGES)
        }
        // switchMap drops an unfinished fetch when a new URL arrives. onErrorResumeNext turns a
        // failure in the URL lookup, the fetch or the sorting into an empty entity.
        return getEndpointUrl.buildObservable(endpointParams)
            .switchMap { url -> fetchHoleAverages(params, url) }
            .map { completeList -> buildCourseStats(params, completeList) }
            .onErrorResumeNext(this::emptyStatsOnError)
    }

    private fun fetchHoleAverages(
        params: Params,
        url: String
    ) = holeRepository.fetchRounds(url, params.eventId, params.round.currentRound)

    private fun buildCourseStats(
        params: Params,
        completeList: List<HoleEntity>
    ): CourseStatsEntity {
        // The arguments are swapped, so the hole with the higher getAverageToPar value sorts
        // first: for holes at +0.4 and +0.1, compareValues(0.1, 0.4) is negative and the +0.4 hole
        // leads.
        val averageComparatorToPar = Comparator<HoleEntity> { r10, r11 ->
            compareValues(
                r11.getAverageToPar(),
                r10.getAverageToPar()
            )
        }
        val comparator = Comparator<HoleEntity> { r1, r2 ->
            val avg2Par = averageComparatorToPar.compare(r1, r2)
            when (avg2Par) {
                // Equal averages fall back to par, with the lower par first.
                0 -> compareValues(r1.holePar, r2.holePar)
                else-> avg2Par
            }
        }
        // The three top-ranked holes, ordered by score, then par, then length
        val complete = completeList.sortedBy { it.rank }.take(3).sortedWith(Comparator<HoleEntity> { r1, r2 ->
            val compareAvg2Par = comparator.compare(r1, r2)
            // Holes still tied are ordered longer first, because r2 and r1 are swapped. With fewer
            // than three holes, take(3) keeps all of them.
            when (compareAvg2Par) {
                0 -> compareValues(r2.metres, r1.metres)
                else-> compareAvg2Par
            }
        })
        val aTopCompleteList = orderHoleList(completeList, params.sort)
        return CourseStatsEntity(params.round, aTopCompleteList, complete, params.sort)
    }

    private fun emptyStatsOnError(e: Throwable) = Observable.just(CourseStatsEntity.createEmpty())


    private fun orderHoleList(list: List<HoleEntity>, initialSort: FieldSort): List<HoleEntity> {
        val sortedList =
            list.sortedWith(HoleComparator(initialSort))
        // sortedWith is stable, so sorting ascending and then reversing also reverses the order of
        // tied holes.
        return if (initialSort.order == SortOrder.DESCENDING)
            sortedList.reversed() else sortedList
    }


    data class Params(
        val eventId: String,
        val sort: FieldSort,
        val round: RoundHoleEntity,
        val skip: Boolean
    )

    private class HoleComparator(private val sort: FieldSort) : Comparator<HoleEntity> {
        override fun compare(o1: HoleEntity, o2: HoleEntity): Int {
            val s1 = sort.getValue(o1)
            val s2 = sort.getValue(o2)
            return compareValues(s1, s2)
        }

        private fun FieldSort.getValue(item: HoleEntity) = when (field) {
            SortField.HOLE -> item.holeNumber.toFloat()
            SortField.RANK -> item.rank.toFloat()
            SortField.PAR -> item.holePar.toFloat()
            // AVERAGE ranks holes by score relative to par: an average of 4.3 on a par 4 gives
            // 0.3.
            SortField.AVERAGE -> item.average.toFloat() - item.holePar
            SortField.EAGLE -> item.eagles.toFloat()
            SortField.BIRDIE -> item.birdies.toFloat()
            SortField.BOGEY -> item.bogeys.toFloat()
            SortField.DOUBLE_BOGEY -> item.doubleBogeys.toFloat()
            SortField.NONE -> item.holeNumber.toFloat()
            SortField.PAR_COUNT -> item.pars.toFloat()
        }
    }
}
