/*
 * Creates AutoSuggestService for the object graph and wires its dependencies. attach resolves
 * bindings for the Bus, the SuggestionsAPIService and BaseService's member injection.
 * getDependencies reports those bindings to the graph, and get builds the instance from them.
 * attach has to run first, because the other methods read the lateinit fields it sets.
 */
package com.renratia.android.data.sources.network.services

import com.renratia.android.data.sources.network.api.SuggestionsAPIService
import com.squareup.otto.Bus

import dagger.internal.Binding
import dagger.internal.Linker

/*
 * Dagger binding for AutoSuggestService.
 */
class `AutoSuggestService$$InjectAdapter` : Binding<AutoSuggestService>("com.renratia.android.data.sources.network.services.AutoSuggestService", "members/com.renratia.android.data.sources.network.services.AutoSuggestService", false, AutoSuggestService::class.java) {
    private lateinit var bus: Binding<Bus>
    private lateinit var mApi: Binding<SuggestionsAPIService>
    private lateinit var supertype: Binding<BaseService>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null, attach returns at once, which leaves this field and every
        // later one uninitialised. Reading any of them afterwards throws
        // UninitializedPropertyAccessException.
        this.bus = linker.requestBinding("com.squareup.otto.Bus", AutoSuggestService::class.java, javaClass.classLoader) as Binding<Bus>? ?: return
        this.mApi = linker.requestBinding("com.renratia.android.data.sources.network.api.SuggestionsAPIService", AutoSuggestService::class.java, javaClass.classLoader) as Binding<SuggestionsAPIService>? ?: return
        // The "members/" key asks for BaseService's member-injection binding rather than a
        // provider of BaseService instances.
        this.supertype = linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", AutoSuggestService::class.java, javaClass.classLoader, false, true) as Binding<BaseService>? ?: return
    }

    /**
     * Bindings used as constructor arguments go into getBindings, while the one applied after
     * construction goes into injectMembersBindings.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(bus)
        getBindings.add(mApi)
        injectMembersBindings.add(supertype)
    }

    override fun get(): AutoSuggestService {
        val result = AutoSuggestService(bus.get(), mApi.get())
        // Injection runs after construction so that the BaseService fields are filled before the
        // instance is returned.
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: AutoSuggestService) {
        // AutoSuggestService has no injected fields of its own, so only the supertype binding is
        // applied.
        supertype.injectMembers(`object`)
    }
}
