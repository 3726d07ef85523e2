/*
 * Base for parameterised use cases: subclasses build the stream from Input, while execute
 * subscribes on the computation scheduler and observes on the ui scheduler, and executeFirst also
 * cuts it to one item.
 */
package app.usecase

import app.contracts.Providers
import io.reactivex.Observable

abstract class ObservableUseCase<in Input, Output>(private val schedulerProvider: Providers) {

    open fun execute(params: Input): Observable<Output> {
        return buildObservable(params)
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.ui())
    }

    open fun executeFirst(params: Input): Observable<Output> {
        return buildObservable(params)
            .take(1)
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * observe and executeSingle are plain aliases of execute and executeFirst.
     */
    fun observe(params: Input): Observable<Output> = execute(params)

    fun executeSingle(params: Input): Observable<Output> = executeFirst(params)

    abstract fun buildObservable(params: Input): Observable<Output>
}
