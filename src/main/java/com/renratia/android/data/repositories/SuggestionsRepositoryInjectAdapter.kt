/*
 * Dagger binding for the singleton SuggestionsRepository. attach resolves the
 * SuggestionsAPIManager binding and a BaseRepository members binding, and getDependencies reports
 * both to the graph. get constructs the repository from the resolved manager, and injectMembers
 * fills the superclass fields.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.SuggestionsAPIManager
import dagger.internal.Binding
import dagger.internal.Linker

class `SuggestionsRepository$$InjectAdapter` : Binding<SuggestionsRepository>(
    "com.renratia.android.data.repositories.SuggestionsRepository",
    "members/com.renratia.android.data.repositories.SuggestionsRepository",
    true, SuggestionsRepository::class.java
) {
    private lateinit var apiManager: Binding<SuggestionsAPIManager>
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        // If this request comes back null, attach returns before the supertype request below, and
        // both fields stay unset until the next attach.
        apiManager =
            linker.requestBinding("com.renratia.android.data.sources.network.managers.SuggestionsAPIManager", SuggestionsRepository::class.java, javaClass.classLoader) as Binding<SuggestionsAPIManager>? ?: return
        // Members-only request, so BaseRepository fields are injected into this instance rather
        // than a separate object being created.
        // Null until the linker holds that binding; the linker then calls attach again.
        supertype =
            linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", SuggestionsRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(apiManager)
            injectMembersBindings.add(supertype)
    }

    /**
     * The lateinit fields must have been set by attach first. get then builds a new instance and
     * injects BaseRepository members into it before returning.
     */
    override fun get(): SuggestionsRepository {
            val result =
                SuggestionsRepository(apiManager.get())
            injectMembers(result)
            return result
        }

    override fun injectMembers(`object`: SuggestionsRepository) {
            supertype.injectMembers(`object`)
        }
}
