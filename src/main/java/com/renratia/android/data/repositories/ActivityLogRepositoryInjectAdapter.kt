/*
 * Dagger 1 binding that builds ActivityLogRepository. attach resolves bindings for the two
 * constructor dependencies and for the BaseRepository members. get then constructs the repository
 * from those bindings and injects the superclass members. attach must run first, because every
 * other method reads the lateinit fields.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.managers.ActivityLogAPIManager
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * ActivityLogRepository$$InjectAdapter - dagger adapter for ActivityLogRepository
 *
 */
@Suppress("UNCHECKED_CAST")
 class `ActivityLogRepository$$InjectAdapter`() : Binding<ActivityLogRepository>("com.renratia.android.data.repositories.ActivityLogRepository", "members/com.renratia.android.data.repositories.ActivityLogRepository", true, ActivityLogRepository::class.java) {
    private lateinit var networkDataAccessor: Binding<NetworkDataAccessor>
    private lateinit var apiManager: Binding<ActivityLogAPIManager>
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        // A null binding from the linker returns from attach at once, leaving the later fields
        // uninitialised, and any later use of them throws UninitializedPropertyAccessException.
        networkDataAccessor = linker.requestBinding("com.renratia.android.data.sources.network.NetworkDataAccessor", ActivityLogRepository::class.java, javaClass.classLoader) as Binding<NetworkDataAccessor>? ?: return
        apiManager = linker.requestBinding("com.renratia.android.data.sources.network.managers.ActivityLogAPIManager", ActivityLogRepository::class.java, javaClass.classLoader) as Binding<ActivityLogAPIManager>? ?: return

        supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", ActivityLogRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    /**
     * Constructor dependencies go into the first set and the superclass member binding goes into
     * the second.
     */
    override fun getDependencies(injectMembersBindings: MutableSet<Binding<*>>, injectMembersBindings1: MutableSet<Binding<*>>) {
        injectMembersBindings.add(networkDataAccessor)
        injectMembersBindings.add(apiManager)
        injectMembersBindings1.add(supertype)
    }

    override fun get(): ActivityLogRepository {
        // Builds a new repository on every call from the resolved dependencies, then fills in the
        // inherited members before returning it.
        val result = ActivityLogRepository(networkDataAccessor.get(), apiManager.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(members: ActivityLogRepository) {
        supertype.injectMembers(members)
    }
}
