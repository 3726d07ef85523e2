/*
 * Base for use cases that take no input: subclasses supply buildObservable, and execute subscribes
 * on the computation scheduler and delivers on the ui scheduler.
 */
package app.usecase

import app.contracts.Providers
import io.reactivex.Observable

abstract class NoInputObservableUseCase<Output>(private val schedulerProvider: Providers) {

    open fun execute(): Observable<Output> {
        return buildObservable()
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.ui())
    }

    open fun executeFirst(): Observable<Output> {
        return buildObservable()
            .take(1)
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.ui())
    }

    fun executeSingle(): Observable<Output> = executeFirst()

    abstract fun buildObservable(): Observable<Output>
}
