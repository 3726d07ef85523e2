package app.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            timber.log.Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        // Wrap the observer so each pending value is delivered only once
        super.observe(owner, Observer {
            // Only the first wrapped observer to see a pending value clears the flag and receives
            // it; other observers skip that value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(value: T) {
        // Set before super.setValue so any wrapper invoked from it finds the value pending.
        pending.set(true)
        super.setValue(value)
    }
}
