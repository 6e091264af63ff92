/*
 * Dagger binding for the singleton SortListRepository, which has no constructor dependencies.
 * attach resolves only the BaseRepository members binding, and get creates the repository and then
 * injects those superclass members.
 */
package com.renratia.android.data.repositories

import dagger.internal.Binding
import dagger.internal.Linker

class `SortListRepository$$InjectAdapter` : Binding<SortListRepository>(
    "com.renratia.android.data.repositories.SortListRepository",
    "members/com.renratia.android.data.repositories.SortListRepository",
    true, SortListRepository::class.java
) {
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        // If the linker returns null here, attach returns and supertype stays unset until the
        // linker retries attach.
        supertype =
            linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", SortListRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(supertype)
    }

    override fun get(): SortListRepository {
            val result = SortListRepository()
            injectMembers(result)
            return result
        }

    override fun injectMembers(`object`: SortListRepository) {
            supertype.injectMembers(`object`)
        }
}
