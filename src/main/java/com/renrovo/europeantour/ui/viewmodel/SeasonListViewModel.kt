package com.renrovo.europeantour.ui.viewmodel

import app.usecase.GetTourCurrentSeason
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import io.reactivex.Observable

/**
 * The seasons offered by the year picker: the given years, or else every season of the tour from
 * the starting year to its current one.
 */
open class SeasonListViewModel(private val getTourCurrentSeason: GetTourCurrentSeason) : BaseViewModel() {

    open val seasons = Resource<List<String>>()

    open fun loadSeasons(years: List<String>, tourId: Int, startingYear: Int) {
        subscribeLazy {
            Observable.defer {
                if (years.isNotEmpty()) {
                    Observable.just(years)
                } else {
                    getTourCurrentSeason.executeFirst(GetTourCurrentSeason.Params(tourId))
                        .map { current ->
                            // The next season is listed once the tour shows it.
                            val lastSeason = if (current.showNextSeason) current.season + 1 else current.season
                            (startingYear..lastSeason).map { it.toString() }
                        }
                }
            }.bindResource(seasons)
        }
    }
}
