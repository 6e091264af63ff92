/*
 * Wraps an Otto bus so that a set of subscribers is always remembered but is attached to the bus
 * only while active. It starts inactive, so nothing registered reaches the bus before the first
 * resume. pause detaches every remembered object and resume attaches them all again.
 */
package com.renratia.android.utils.bus

import com.renratia.android.utils.LogUtil
import com.squareup.otto.Bus
import javax.inject.Inject
import javax.inject.Named

class ScopedBus @Inject constructor(@param:Named("activity") private val bus: Bus) {
    /**
     * A set, so registering the same object twice keeps a single entry.
     */
    private val objects = HashSet<Any>()
    private var active = false

    fun register(obj: Any) {
        objects.add(obj)
        if (active) {
            bus.register(obj)
        }
    }

    fun unregister(obj: Any) {
        // Objects this wrapper never registered only log a warning and return, so the bus is not
        // asked to unregister them.
        if (!isRegistered(obj)) {
            LogUtil.log(
                LogUtil.LogLevel.Warning,
                "Attempt to unregister bus that was not registered - $obj"
            )
            return
        }

        objects.remove(obj)
        if (active) {
            bus.unregister(obj)
        }
    }

    private fun isRegistered(obj: Any): Boolean {
        return objects.contains(obj)
    }

    fun post(event: Any?) {
        bus.post(event)
    }

    fun pause() {
        active = false
        for (`object` in objects) {
            bus.unregister(`object`)
        }
    }

    fun resume() {
        active = true
        for (`object` in objects) {
            bus.register(`object`)
        }
    }
}
