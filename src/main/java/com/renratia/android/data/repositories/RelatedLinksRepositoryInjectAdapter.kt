/*
 * Dagger binding that builds RelatedLinksRepository as a singleton. attach resolves bindings for
 * its two constructor dependencies and for the BaseRepository members, and getDependencies reports
 * them to the graph. get constructs the repository and then injects its superclass members. attach
 * must have completed before get or getDependencies is called, since the lateinit fields throw if
 * they are read while unset.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.managers.RelatedLinksAPIManager
import dagger.internal.Binding
import dagger.internal.Linker

class `RelatedLinksRepository$$InjectAdapter` : Binding<RelatedLinksRepository>(
    "com.renratia.android.data.repositories.RelatedLinksRepository",
    "members/com.renratia.android.data.repositories.RelatedLinksRepository",
    true, RelatedLinksRepository::class.java
) {
    private lateinit var apiManager: Binding<RelatedLinksAPIManager>
    private lateinit var networkDataAccessor: Binding<NetworkDataAccessor>
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        // requestBinding returns null while the binding is not yet linked. The early return skips
        // the later requests, and the linker calls attach again once it can.
        apiManager =
            linker.requestBinding("com.renratia.android.data.sources.network.managers.RelatedLinksAPIManager", RelatedLinksRepository::class.java, javaClass.classLoader) as Binding<RelatedLinksAPIManager>? ?: return
        networkDataAccessor =
            linker.requestBinding("com.renratia.android.data.sources.network.NetworkDataAccessor", RelatedLinksRepository::class.java, javaClass.classLoader) as Binding<NetworkDataAccessor>? ?: return
        supertype =
            linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", RelatedLinksRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(apiManager)
            getBindings.add(networkDataAccessor)
            injectMembersBindings.add(supertype)
    }

    /**
     * Constructor injection happens first, then injectMembers fills BaseRepository's fields on the
     * new instance.
     */
    override fun get(): RelatedLinksRepository {
            val result =
                RelatedLinksRepository(apiManager.get(), networkDataAccessor.get())
            injectMembers(result)
            return result
        }

    override fun injectMembers(`object`: RelatedLinksRepository) {
            supertype.injectMembers(`object`)
        }
}
