package base.contracts

import app.contracts.Providers
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers of a running app: RxJava's io and computation pools, and Android's main thread
 * for ui.
 */
class ProvidersImpl : Providers {
    override fun io(): Scheduler = Schedulers.io()
    override fun computation(): Scheduler = Schedulers.computation()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
