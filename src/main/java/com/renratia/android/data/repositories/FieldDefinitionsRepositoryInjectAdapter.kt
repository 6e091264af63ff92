/*
 * Dagger binding that builds FieldDefinitionsRepository by looking up its dependencies through
 * string keys. attach fetches bindings for both constructor arguments and for the inherited
 * members of BaseRepository. getDependencies reports them, and get constructs the repository and
 * then injects those inherited members. attach must have run before getDependencies or get,
 * because the lateinit fields would otherwise throw on first access.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.managers.FieldDefinitionsManager
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding for [FieldDefinitionsRepository]; Dagger finds it by its class name.
 */
class `FieldDefinitionsRepository$$InjectAdapter` :
    Binding<FieldDefinitionsRepository>(
        "com.renratia.android.data.repositories.FieldDefinitionsRepository",
        "members/com.renratia.android.data.repositories.FieldDefinitionsRepository",
        true,
        FieldDefinitionsRepository::class.java
    )
{
    private lateinit var apiManager: Binding<FieldDefinitionsManager>
    private lateinit var networkDataAccessor: Binding<com.renratia.android.data.sources.network.NetworkDataAccessor>
    /**
     * The "members/" key asks for injection of BaseRepository's fields into an existing object,
     * not for a new BaseRepository.
     */
    private lateinit var supertype: Binding<com.renratia.android.data.repositories.BaseRepository>

    override fun attach(linker: Linker)
    {
        // If requestBinding yields null, attach returns at once, leaving this field and every
        // later one uninitialized.
        apiManager = linker.requestBinding(
            "com.renratia.android.data.sources.network.managers.FieldDefinitionsManager", FieldDefinitionsRepository::class.java,
            javaClass.classLoader
        ) as Binding<FieldDefinitionsManager>? ?: return
        networkDataAccessor = linker.requestBinding(
            "com.renratia.android.data.sources.network.NetworkDataAccessor", FieldDefinitionsRepository::class.java,
            javaClass.classLoader
        ) as Binding<NetworkDataAccessor>? ?: return
        supertype = linker.requestBinding(
            "members/com.renratia.android.data.repositories.BaseRepository", FieldDefinitionsRepository::class.java,
            javaClass.classLoader, false, true
        ) as Binding<BaseRepository>? ?: return
    }

    /**
     * Constructor dependencies go into bindings and the supertype into injectMembersBindings,
     * matching how get and injectMembers use them.
     */
    override fun getDependencies(
        bindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    )
    {
        bindings.add(apiManager)
        bindings.add(networkDataAccessor)
        injectMembersBindings.add(supertype)
    }

    override fun get(): FieldDefinitionsRepository
    {
        // The object must exist before its inherited members can be injected, so construction
        // comes first.
        val result = FieldDefinitionsRepository(apiManager.get(), networkDataAccessor.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: FieldDefinitionsRepository)
    {
        supertype.injectMembers(`object`)
    }
}
