package com.renrovo.europeantour.ui.base

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

    open var disposables: CompositeDisposable = CompositeDisposable()

    open val globalErrors = Resource<Boolean>()

    /**
     * A disposed CompositeDisposable disposes anything added at once, so a new one is made before
     * adding after onCleared.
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
     * Values and errors are both consumed here, so results arrive only through side effects such
     * as bindResource. The error consumer keeps RxJava from raising an unhandled-error exception.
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
     * Shows the loader on subscribe and hides it on the first item and on completion or error.
     * Errors go to the resource, when there is one, and always to globalErrors.
     */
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
