/*
 * Builds the repository for Dagger 1 dependency injection. attach resolves bindings for
 * NetworkDataAccessor and for BaseRepository's members, and it must run before getDependencies or
 * get, since both fields are lateinit. get constructs the repository from the resolved accessor,
 * then applies the supertype's member injection to it.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.NetworkDataAccessor

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger 1 loads this adapter by its "$$InjectAdapter" class name.
class `EntityAssociationListRepository$$InjectAdapter` : Binding<EntityAssociationListRepository>("com.renratia.android.data.repositories.EntityAssociationListRepository", "members/com.renratia.android.data.repositories.EntityAssociationListRepository", true, EntityAssociationListRepository::class.java) {


    private lateinit var networkDataAccessor: Binding<NetworkDataAccessor>
    private lateinit var supertype: Binding<BaseRepository>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If either lookup returns null, attach returns early and leaves the remaining fields
        // uninitialized.
        networkDataAccessor = linker.requestBinding("com.renratia.android.data.sources.network.NetworkDataAccessor", EntityAssociationListRepository::class.java, javaClass.classLoader) as Binding<NetworkDataAccessor>? ?: return
        supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", EntityAssociationListRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(networkDataAccessor)
        injectMembersBindings.add(supertype)
    }

    /**
     * The constructor argument comes first, then member injection, which fills only fields
     * declared on BaseRepository.
     */
    override fun get(): EntityAssociationListRepository {
        val result = EntityAssociationListRepository(networkDataAccessor.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: EntityAssociationListRepository) {
        supertype.injectMembers(`object`)
    }

}
