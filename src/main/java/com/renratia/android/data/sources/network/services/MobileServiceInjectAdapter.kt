/*
 * Creates MobileService for the object graph. The Bus and the MobileAPI are constructor arguments.
 * The Retrofit instance qualified as NoHeaderInjection and BaseService's members are injected
 * after construction. attach must run before get, getDependencies or injectMembers, because each
 * of them reads the lateinit bindings attach sets. get constructs the service and then calls
 * injectMembers, so the returned instance already has its Retrofit field set.
 */
package com.renratia.android.data.sources.network.services

import com.renratia.android.data.sources.network.api.MobileAPI
import com.squareup.otto.Bus

import dagger.internal.Binding
import dagger.internal.Linker

import retrofit2.Retrofit

/*
 * Dagger binding for MobileService.
 */
class `MobileService$$InjectAdapter` : Binding<MobileService>("com.renratia.android.data.sources.network.services.MobileService", "members/com.renratia.android.data.sources.network.services.MobileService", false, MobileService::class.java) {
    private lateinit var parameter_bus: Binding<Bus>
    private lateinit var parameter_mApi: Binding<MobileAPI>
    private lateinit var field_mNoHeaderInjectionRestAdapter: Binding<Retrofit>
    private lateinit var supertype: Binding<BaseService>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // On a null binding attach returns early, leaving this field and every later one unset, so
        // later use throws UninitializedPropertyAccessException.
        this.parameter_bus = linker.requestBinding("com.squareup.otto.Bus", MobileService::class.java, javaClass.classLoader) as Binding<Bus>? ?: return
        this.parameter_mApi = linker.requestBinding("com.renratia.android.data.sources.network.api.MobileAPI", MobileService::class.java, javaClass.classLoader) as Binding<MobileAPI>? ?: return
        // The key joins the qualifier annotation with the type, and it must match the
        // @Named("NoHeaderInjection") field so that this Retrofit is chosen over any unqualified
        // one.
        this.field_mNoHeaderInjectionRestAdapter = linker.requestBinding("@javax.inject.Named(value=NoHeaderInjection)/retrofit2.Retrofit", MobileService::class.java, javaClass.classLoader) as Binding<Retrofit>? ?: return
        this.supertype = linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", MobileService::class.java, javaClass.classLoader, false, true) as Binding<BaseService>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(parameter_bus)
        getBindings.add(parameter_mApi)
        // The Retrofit binding is listed as a member dependency because it fills a field after
        // construction, not a constructor parameter.
        injectMembersBindings.add(field_mNoHeaderInjectionRestAdapter)
        injectMembersBindings.add(supertype)
    }

    override fun get(): MobileService {
        val result = MobileService(parameter_bus.get(), parameter_mApi.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: MobileService) {
        // The service's own field is set first and BaseService's members second, so both are
        // filled before get returns the instance.
        `object`.mNoHeaderInjectionRestAdapter = field_mNoHeaderInjectionRestAdapter.get()
        supertype.injectMembers(`object`)
    }
}
