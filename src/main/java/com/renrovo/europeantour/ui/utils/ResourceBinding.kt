/*
 * Wires a Resource's data, error and loading LiveData to optional callbacks, each observed with
 * the fragment's view lifecycle. Null errors and null loaders are dropped before the callbacks are
 * called, while data values pass straight through.
 */
package com.renrovo.europeantour.ui.utils

import androidx.fragment.app.Fragment
import com.renrovo.europeantour.ui.base.HdxLoader
import com.renrovo.europeantour.ui.base.Resource

/**
 * Call only once the fragment has a view, because viewLifecycleOwner throws while getView() is
 * null.
 */
fun <Model> Fragment.bindResource(
    resource: Resource<Model>,
    success: (Model) -> Unit = {},
    failure: (Throwable) -> Unit = {},
    loading: (HdxLoader) -> Unit = {}
) {
    resource.liveData.observe(viewLifecycleOwner) { invokeSuccess(success, it) }
    resource.error.observe(viewLifecycleOwner) { invokeFailure(failure, it) }
    resource.loading.observe(viewLifecycleOwner) { invokeLoading(loading, it) }
}

private fun <Model> invokeSuccess(success: (Model) -> Unit, t: Model) = success(t)

private fun invokeFailure(failure: (Throwable) -> Unit, e: Throwable?) = e?.let { failure(it) }

private fun invokeLoading(loading: (HdxLoader) -> Unit, g: HdxLoader?) = g?.let { loading(it) }
