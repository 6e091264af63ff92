/*
 * Builds TagsRepository for Dagger's runtime linker. attach looks up a TagsAPI binding and a
 * members-injection binding for BaseRepository, and getDependencies reports both to the graph. get
 * constructs the repository from the resolved TagsAPI, then applies BaseRepository's member
 * injection. attach must run before the other methods, because both bindings are lateinit.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.api.TagsAPI
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Explicit Dagger inject adapter for [TagsRepository].
 */
class `TagsRepository$$InjectAdapter` : Binding<TagsRepository>(
    "com.renratia.android.data.repositories.TagsRepository",
    "members/com.renratia.android.data.repositories.TagsRepository",
    true,
    TagsRepository::class.java
) {
    private lateinit var api: Binding<TagsAPI>
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        // Each `?: return` exits attach when requestBinding yields null, which leaves that field
        // unset. For api this also leaves supertype unset, and reading an unset lateinit field
        // throws UninitializedPropertyAccessException.
        api = linker.requestBinding(
            "com.renratia.android.data.sources.network.api.TagsAPI",
            TagsRepository::class.java,
            javaClass.classLoader
        ) as Binding<TagsAPI>? ?: return

        supertype = linker.requestBinding(
            "members/com.renratia.android.data.repositories.BaseRepository",
            TagsRepository::class.java,
            javaClass.classLoader,
            false,
            true
        ) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        getBindings.add(api)
        injectMembersBindings.add(supertype)
    }

    override fun get(): TagsRepository {
        val result = TagsRepository(api.get())
        // The constructor alone leaves BaseRepository's injected members unset, so they are filled
        // in before the instance is returned.
        injectMembers(result)
        return result
    }

    override fun injectMembers(instance: TagsRepository?) {
        supertype.injectMembers(instance)
    }

}
