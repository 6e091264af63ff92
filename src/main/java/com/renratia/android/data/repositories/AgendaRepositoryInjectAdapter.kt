/*
 * Builds AgendaRepository instances for Dagger's linker-based injection. attach resolves the
 * AgendaAPIManager binding that the constructor takes and the members binding for BaseRepository,
 * and getDependencies reports both. get then constructs the repository and passes it to
 * injectMembers, which fills the fields BaseRepository declares. attach must run first, because
 * every later method reads the bindings through !! and throws while they are null.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.AgendaAPIManager
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name
@Suppress("UNCHECKED_CAST")
class `AgendaRepository$$InjectAdapter` : Binding<AgendaRepository> ("com.renratia.android.data.repositories.AgendaRepository", "members/com.renratia.android.data.repositories.AgendaRepository", true, AgendaRepository::class.java) {

    private var agendaAPIManager: Binding<AgendaAPIManager>? = null
    private var supertype: Binding<BaseRepository>? = null

    override fun attach(linker: Linker) {

        // If the linker returns null here, attach returns early and never requests the supertype
        // binding either.
        this.agendaAPIManager = linker.requestBinding("com.renratia.android.data.sources.network.managers.AgendaAPIManager", AgendaRepository::class.java, javaClass.classLoader) as Binding<AgendaAPIManager>? ?: return
        this.supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", AgendaRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {

        getBindings.add(agendaAPIManager!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): AgendaRepository {
        // The constructor takes the resolved manager first, and members are injected only
        // afterwards on the built object.
        val result = AgendaRepository(agendaAPIManager!!.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(repository: AgendaRepository) {

        supertype!!.injectMembers(repository)
    }
}
