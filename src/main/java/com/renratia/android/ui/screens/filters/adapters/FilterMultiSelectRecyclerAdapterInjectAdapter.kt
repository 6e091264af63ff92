/*
 * Fills FilterMultiSelectRecyclerAdapter's injected members for Dagger. attach resolves bindings
 * for SearchRepository and for the base adapter's members. getDependencies reports both bindings,
 * and injectMembers sets searchRepository before running the base adapter's injection. attach must
 * run first, since the other methods dereference both fields with !!.
 */
package com.renratia.android.ui.screens.filters.adapters

import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.ui.screens.base.adapters.BaseMultiSelectRecyclerAdapter

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Members-injection binding for [com.renratia.android.ui.screens.filters.adapters.FilterMultiSelectRecyclerAdapter].
 */
class `FilterMultiSelectRecyclerAdapter$$InjectAdapter` : Binding<FilterMultiSelectRecyclerAdapter>(null, "members/com.renratia.android.ui.screens.filters.adapters.FilterMultiSelectRecyclerAdapter", false, FilterMultiSelectRecyclerAdapter::class.java) {
    private var searchRepository: Binding<SearchRepository>? = null
    private var supertype: Binding<BaseMultiSelectRecyclerAdapter<*>>? = null
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null, attach returns early and supertype stays unset.
        searchRepository = linker.requestBinding("com.renratia.android.data.repositories.SearchRepository", FilterMultiSelectRecyclerAdapter::class.java, javaClass.classLoader) as Binding<SearchRepository>? ?: return
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.adapters.BaseMultiSelectRecyclerAdapter", FilterMultiSelectRecyclerAdapter::class.java, javaClass.classLoader, false, true) as Binding<BaseMultiSelectRecyclerAdapter<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(searchRepository!!)
        injectMembersBindings.add(supertype!!)
    }

    /**
     * Sets this class's field first, then lets the base binding inject the inherited members.
     */
    override fun injectMembers(`object`: FilterMultiSelectRecyclerAdapter) {
        `object`.searchRepository = searchRepository!!.get()
        supertype!!.injectMembers(`object`)
    }
}
