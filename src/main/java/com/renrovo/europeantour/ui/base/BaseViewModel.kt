/*
 * Base for view models that keep their RxJava subscriptions in one CompositeDisposable, which is
 * disposed when the view model is cleared. Each subscribe helper supplies an error handler and
 * registers its Disposable through modifyingDisposables, which swaps in a new container once the
 * old one is disposed. bindResource mirrors a stream's subscribe, values and errors into a
 * Resource, and errors also reach globalErrors.
 */
package com.renrovo.europeantour.ui.base

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

    open var disposables: CompositeDisposable = CompositeDisposable()

    open val globalErrors = Resource<Boolean>()

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so after dispose() a
     * fresh one is made to keep later subscriptions alive.
     */
    private val modifyingDisposables: CompositeDisposable
        get() {
            if (disposables.isDisposed) {
                disposables = CompositeDisposable()
            }
            return disposables
        }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Values and errors are dropped; passing an error handler keeps RxJava from raising
     * OnErrorNotImplementedException.
     */
    open fun <T> subscribeTo(observable: Observable<T>) {
        modifyingDisposables.add(observable.subscribe(
                { ignoreValue(it) },
                { ignoreError(it) }
        ))
    }
    open fun <T> subscribeLazy(builder: () -> Observable<T>) {
        subscribeTo(builder())
    }

    /**
     * Values go to the relay; errors go to globalErrors only, so the relay never terminates.
     */
    open fun <T> subscribeTo(observable: Observable<T>, relay: Relay<T>) {
        modifyingDisposables.add(observable.subscribe(
                { relay.accept(it) },
                { globalErrors.postError(it) }
        ))
    }

    open fun <T> executeWithLoader(observable: Observable<T>) {
        subscribeTo(observable)
    }

    /**
     * For views that hold this view model directly: the subscription lives until dispose or
     * clearDisposables.
     */
    open fun <T> subscribeOnSuccess(source: Observable<T>, onSuccess: (T) -> Unit): Disposable {
        return source.subscribe({ onSuccess(it) }, { globalErrors.postError(it) })
                .also { modifyingDisposables.add(it) }
    }

    /**
     * Unlike dispose, clear leaves the container usable for later adds.
     */
    open fun clearDisposables() {
        disposables.clear()
    }

    open fun dispose() {
        disposables.dispose()
    }

    protected fun <T> Observable<T>.bindResource(resource: Resource<T>?): Observable<T> {
        return doOnSubscribe {
                    resource?.postLoading(HdxLoader.Show)
                }
                .doOnNext { model ->
                    resource?.postLoading(HdxLoader.Hide)
                    resource?.postData(model)
                }
                .doOnTerminate {
                    resource?.postLoading(HdxLoader.Hide)
                }
                .doOnError { error ->
                    error.printStackTrace()
                    resource?.postError(error)
                    globalErrors.postError(error)
                }
    }

    private fun ignoreValue(o: Any?) {

    }

    private fun ignoreError(e: Throwable) {

    }

}
