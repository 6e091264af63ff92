/*
 * Provides the Dagger member-injection binding for AutoCallLogJobService. attach must run first:
 * it asks the linker for the EntityRepository2 and SearchRepository bindings by their key strings.
 * getDependencies reports both as members-injection dependencies. injectMembers copies their
 * instances into the service's lateinit fields, and get builds a new service and injects it. Until
 * attach has run, the non-null assertions in injectMembers throw.
 */
package com.renratia.android.services

import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.SearchRepository
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name.
class `AutoCallLogJobService$$InjectAdapter` : Binding<AutoCallLogJobService>("com.renratia.android.services.AutoCallLogJobService", "members/com.renratia.android.services.AutoCallLogJobService", false, AutoCallLogJobService::class.java) {
    private var entityRepository: Binding<EntityRepository2>? = null
    private var searchRepository: Binding<SearchRepository>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // The key strings must equal the fully qualified names of the injected types for the
        // linker to resolve them.
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", AutoCallLogJobService::class.java, javaClass.classLoader) as Binding<EntityRepository2>?
        searchRepository = linker.requestBinding("com.renratia.android.data.repositories.SearchRepository", AutoCallLogJobService::class.java, javaClass.classLoader) as Binding<SearchRepository>?
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(searchRepository)
    }

    override fun injectMembers(service: AutoCallLogJobService) {
        service.entityRepository = entityRepository!!.get()
        service.searchRepository = searchRepository!!.get()
    }

    override fun get(): AutoCallLogJobService {
        val service = AutoCallLogJobService()
        injectMembers(service)
        return service
    }
}
