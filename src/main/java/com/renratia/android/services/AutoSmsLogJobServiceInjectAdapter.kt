/*
 * Dagger binding for AutoSmsLogJobService. attach resolves the two repository bindings by key
 * through the Linker, getDependencies reports them as members-injection dependencies, and
 * injectMembers copies their instances into the service's fields. attach has to run before get or
 * injectMembers, because it sets the lateinit binding fields those methods read.
 */
package com.renratia.android.services

import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.SearchRepository
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Generated binding to help inject dependencies into AutoSmsLogJobService through dagger
 */
class `AutoSmsLogJobService$$InjectAdapter` : Binding<AutoSmsLogJobService>("com.renratia.android.services.AutoSmsLogJobService", "members/com.renratia.android.services.AutoSmsLogJobService", false, AutoSmsLogJobService::class.java) {
    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var searchRepository: Binding<SearchRepository>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // A null binding makes the elvis return early, so this field and every later one stay
        // unset.
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", AutoSmsLogJobService::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        searchRepository = linker.requestBinding("com.renratia.android.data.repositories.SearchRepository", AutoSmsLogJobService::class.java, javaClass.classLoader) as Binding<SearchRepository>? ?: return
    }

    /**
     * Both go into injectMembersBindings, since they are used only for field injection and the
     * service is built with its no-argument constructor.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(searchRepository)
    }

    /**
     * Creates the service, then fills its fields through injectMembers.
     */
    override fun get(): AutoSmsLogJobService {
        val member = AutoSmsLogJobService()
        injectMembers(member)
        return member
    }

    override fun injectMembers(member: AutoSmsLogJobService) {
        member.entityRepository = entityRepository.get()
        member.searchRepository = searchRepository.get()
    }
}
