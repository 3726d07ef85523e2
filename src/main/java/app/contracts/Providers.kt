package app.contracts

import io.reactivex.Scheduler

/**
 * Implementations supply the three schedulers the app runs work on.
 */
interface Providers {
    fun io(): Scheduler
    fun computation(): Scheduler
    fun ui(): Scheduler
}
