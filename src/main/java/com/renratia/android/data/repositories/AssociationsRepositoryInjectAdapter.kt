/*
 * Builds AssociationsRepository instances for Dagger's linker-based injection, following the same
 * order as the agenda adapter. attach looks up the AssociationsAPIManager binding for the
 * constructor and the BaseRepository members binding for inherited fields. getDependencies reports
 * the first binding as a get dependency and the second as a members dependency. get constructs the
 * repository from the manager and then injects the members. Each method after attach uses !!, so
 * it fails if attach has not stored both bindings.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.AssociationsAPIManager
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name
@Suppress("UNCHECKED_CAST")
class `AssociationsRepository$$InjectAdapter` : Binding<AssociationsRepository> ("com.renratia.android.data.repositories.AssociationsRepository", "members/com.renratia.android.data.repositories.AssociationsRepository", true, AssociationsRepository::class.java) {

    private var apiManager: Binding<AssociationsAPIManager>? = null
    private var supertype: Binding<BaseRepository>? = null

    override fun attach(linker: Linker) {

        this.apiManager = linker.requestBinding("com.renratia.android.data.sources.network.managers.AssociationsAPIManager", AssociationsRepository::class.java, javaClass.classLoader) as Binding<AssociationsAPIManager>? ?: return
        // This is reached only when the manager lookup returned a binding.
        this.supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", AssociationsRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {

        getBindings.add(apiManager!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): AssociationsRepository {
        val result = AssociationsRepository(apiManager!!.get())
        injectMembers(result)
        // The returned repository already has its BaseRepository fields injected.
        return result
    }

    override fun injectMembers(repository: AssociationsRepository) {

        supertype!!.injectMembers(repository)
    }
}
