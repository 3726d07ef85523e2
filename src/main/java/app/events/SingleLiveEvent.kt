package app.events

import androidx.lifecycle.l_2
import androidx.lifecycle.r
import androidx.lifecycle.s
import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T> : r<T>() {

    private val pending = AtomicBoolean(false)

    override fun h(owner: l_2, observer: s<in T>) {

        if (g()) {
            p.a.a.a("Multiple observers registered but only one will be notified of changes.")
        }

        // Wrap the observer so each pending value is delivered only once
        super.h(owner, s {
            // Only the first wrapped observer to see a pending value clears the flag and receives
            // it; other observers skip that value.
            if (pending.compareAndSet(true, false)) {
                observer.a(it)
            }
        })
    }

    override fun n(value: T) {
        // Set before super.n so any wrapper invoked from it finds the value pending.
        pending.set(true)
        super.n(value)
    }
}
