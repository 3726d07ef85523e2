/*
 * Holds a screen's result, error and loader state as LiveData. data and loading are set with
 * postValue, so callers may post from any thread, and several posts made before the main thread
 * runs keep only the last value.
 */
package com.renrovo.europeantour.ui.base

import androidx.lifecycle.MutableLiveData
import app.events.SingleLiveEvent

/**
 * Combinazione di:
 * - Result
 * - Error
 * - InProgress
 */
open class Resource<T> (
    open protected val data: MutableLiveData<T> = MutableLiveData(),
    val error: SingleLiveEvent<Throwable> = SingleLiveEvent(),
    val loading: MutableLiveData<HdxLoader> = MutableLiveData()
) {

    val value: T?
        get() = data.value

    val liveData: MutableLiveData<T> get() {
        return data
    }

    open fun postData(value: T) {
        data.postValue(value)
    }

    open fun postError(t: Throwable) {
        error.postValue(t)
    }

    open fun postLoading(loader: HdxLoader) {
        loading.postValue(loader)
    }

}
