/*
 * Dagger binding that builds ScopedBus. attach asks the linker for the Bus bound under the name
 * activity, getDependencies reports that binding, and get constructs a new ScopedBus from it on
 * every call, so attach must run before get.
 */
package com.renratia.android.utils.bus

import com.squareup.otto.Bus
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger locates this adapter by its class name
class `ScopedBus$$InjectAdapter` :
    Binding<ScopedBus>(
        "com.renratia.android.utils.bus.ScopedBus",
        "members/com.renratia.android.utils.bus.ScopedBus",
        false,
        ScopedBus::class.java
    ) {

    private lateinit var bus: Binding<Bus>

    override fun attach(linker: Linker) {
        bus = linker.requestBinding(
            "@javax.inject.Named(value=activity)/com.squareup.otto.Bus",
            ScopedBus::class.java,
            javaClass.classLoader
        ) as Binding<Bus>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
        // getBindings must not be null here; the !! throws otherwise.
        getBindings!!.add(bus)
    }

    override fun get(): ScopedBus {
        return ScopedBus(bus.get())
    }
}
