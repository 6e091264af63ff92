/*
 * Injects AgendaActivity for Dagger's Binding and Linker machinery. attach() asks the Linker for
 * the repository, the network accessor and the BaseActivity members binding. getDependencies()
 * reports those three, and injectMembers() sets the two fields before passing the target to the
 * supertype binding. attach() must finish before get() or injectMembers(), since the lateinit
 * fields are empty until then.
 */
package com.renratia.android.ui.screens.agenda

import com.renratia.android.data.repositories.AgendaRepository
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.ui.screens.base.activities.BaseActivity

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger resolves this adapter by its class name.
class `AgendaActivity$$InjectAdapter` : Binding<AgendaActivity>(
        "com.renratia.android.ui.screens.agenda.AgendaActivity",
        "members/com.renratia.android.ui.screens.agenda.AgendaActivity",
        false,
        AgendaActivity::class.java) {

    private lateinit var agendaRepository: Binding<AgendaRepository>
    private lateinit var mNetworkDataAccessor: Binding<NetworkDataAccessor>
    private lateinit var supertype: Binding<BaseActivity<*>>

    override fun attach(linker: Linker) {
        // If the linker returns null, attach returns at once, leaving this binding and the ones
        // after it unset.
        agendaRepository = linker.requestBinding("com.renratia.android.data.repositories.AgendaRepository",
                AgendaActivity::class.java,
                javaClass.classLoader) as Binding<AgendaRepository>? ?: return

        mNetworkDataAccessor = linker.requestBinding("com.renratia.android.data.sources.network.NetworkDataAccessor",
                AgendaActivity::class.java,
                javaClass.classLoader) as Binding<NetworkDataAccessor>? ?: return

        // The "members/" key requests the members-injection binding for BaseActivity, which sets
        // the fields the base class declares.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity",
                AgendaActivity::class.java,
                javaClass.classLoader,
                false,
                true) as Binding<BaseActivity<*>>? ?: return
    }

    /**
     * All three are listed as members-injection dependencies, none as get() dependencies.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(agendaRepository)
        injectMembersBindings.add(mNetworkDataAccessor)
        injectMembersBindings.add(supertype)
    }

    override fun get(): AgendaActivity =
            AgendaActivity().also { injectMembers(it) }

    override fun injectMembers(target: AgendaActivity) {
        // The activity's own fields are set first, then the base-class fields through the
        // supertype binding.
        target.agendaRepository = agendaRepository.get()
        target.mNetworkDataAccessor = mNetworkDataAccessor.get()
        supertype.injectMembers(target)
    }
}
