/*
 * Dagger binding for the singleton SearchRepository. attach resolves the SearchAPIManager binding
 * and a members-only BaseRepository binding, and getDependencies lists them for graph checks. get
 * builds the repository and injects its superclass members.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.SearchAPIManager
import dagger.internal.Binding
import dagger.internal.Linker

class `SearchRepository$$InjectAdapter` : Binding<SearchRepository>(
    "com.renratia.android.data.repositories.SearchRepository",
    "members/com.renratia.android.data.repositories.SearchRepository",
    true, SearchRepository::class.java
) {
    private lateinit var apiManager: Binding<SearchAPIManager>
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        // A null result means the binding is not linked yet. Returning here leaves supertype
        // unrequested until the linker calls attach again.
        apiManager =
            linker.requestBinding("com.renratia.android.data.sources.network.managers.SearchAPIManager", SearchRepository::class.java, javaClass.classLoader) as Binding<SearchAPIManager>? ?: return
        supertype =
            linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", SearchRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(apiManager)
            injectMembersBindings.add(supertype)
    }

    override fun get(): SearchRepository {
            val result =
                SearchRepository(apiManager.get())
            injectMembers(result)
            return result
        }

    /**
     * Delegates to the BaseRepository members binding, since SearchRepository has no injected
     * fields of its own.
     */
    override fun injectMembers(`object`: SearchRepository) {
            supertype.injectMembers(`object`)
        }
}
