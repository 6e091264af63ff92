/*
 * Creates EntityAssociationRepository instances for the Dagger linker. attach resolves the
 * AssociationsAPI binding and the BaseRepository members binding. getDependencies reports both
 * bindings. get builds the repository from the API binding and then injects inherited members.
 * attach has to run before the other methods because both fields are lateinit.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.api.AssociationsAPI
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger Injection Adapter (Binding) for [EntityAssociationRepository]
 */
class `EntityAssociationRepository$$InjectAdapter` : Binding<EntityAssociationRepository>("com.renratia.android.data.repositories.EntityAssociationRepository", "members/com.renratia.android.data.repositories.EntityAssociationRepository", true, EntityAssociationRepository::class.java) {

    private lateinit var api: Binding<AssociationsAPI>
    private lateinit var supertype: Binding<BaseRepository>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null, attach stops here, so supertype is left unset as well.
        api = linker.requestBinding("com.renratia.android.data.sources.network.api.AssociationsAPI", EntityAssociationRepository::class.java, javaClass.classLoader) as Binding<AssociationsAPI>? ?: return
        // The members/ key asks for field injection of BaseRepository, not construction of it.
        supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", EntityAssociationRepository::class.java,
                javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(api)
        // The API binding goes into getBindings because get() calls it, while supertype is used
        // only for member injection.
        injectMembersBindings.add(supertype)
    }

    override fun get(): EntityAssociationRepository {
        // The constructor is called first, and the fields declared on BaseRepository are filled
        // afterwards through supertype.
        val result = EntityAssociationRepository(api.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: EntityAssociationRepository) {
        supertype.injectMembers(`object`)
    }
}
