/*
 * Supplies member injection for CollaborationFragment through Dagger's Binding API. attach
 * requests the two repository bindings and BaseFragment's members binding; getDependencies reports
 * all three as member-injection dependencies. injectMembers assigns the repositories and then
 * hands the fragment to the BaseFragment binding. get builds a new fragment and injects it, so
 * attach must have run first, or the !! accesses throw.
 */
package com.renratia.android.ui.screens.collaboration

import com.renratia.android.data.repositories.CollaborationRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * [CollaborationFragment] named dependency injection
 */
class `CollaborationFragment$$InjectAdapter` : Binding<CollaborationFragment>(
    "com.renratia.android.ui.screens.collaboration.CollaborationFragment",
    "members/com.renratia.android.ui.screens.collaboration.CollaborationFragment", false,
    CollaborationFragment::class.java) {
    private var collaborationRepository: Binding<CollaborationRepository>? = null
    private var suggestionsRepository: Binding<SuggestionsRepository>? = null
    private var supertype: Binding<BaseFragment<*>>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // A null result returns at once and leaves the later bindings null.
        collaborationRepository = linker.requestBinding("com.renratia.android.data.repositories.CollaborationRepository",
            CollaborationFragment::class.java, javaClass.classLoader) as Binding<CollaborationRepository>? ?: return
        suggestionsRepository = linker.requestBinding("com.renratia.android.data.repositories.SuggestionsRepository",
            CollaborationFragment::class.java, javaClass.classLoader) as Binding<SuggestionsRepository>? ?: return
        // The extra false and true arguments are passed to the linker's requestBinding for the
        // BaseFragment members binding.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment",
            CollaborationFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseFragment<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(collaborationRepository!!)
        injectMembersBindings.add(suggestionsRepository!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): CollaborationFragment {
        val fragment = CollaborationFragment()
        this.injectMembers(fragment)
        return fragment
    }

    override fun injectMembers(fragment: CollaborationFragment) {
        fragment.collaborationRepository = collaborationRepository!!.get()
        fragment.suggestionsRepository = suggestionsRepository!!.get()
        // The base members are filled after this class's two fields.
        supertype!!.injectMembers(fragment)
    }
}
