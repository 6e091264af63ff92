/*
 * Creates SavedFilterListFragment instances and fills their injected fields through Dagger's
 * runtime binding API. attach asks the linker for the Gson binding and for BaseFragment's members
 * binding, and getDependencies reports both as member-injection dependencies. get and
 * injectMembers depend on attach having run, because they dereference both bindings with !!.
 */
package com.renratia.android.ui.screens.filters.fragments

import com.google.gson.Gson
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding that creates SavedFilterListFragment and injects its members.
 */
class `SavedFilterListFragment$$InjectAdapter` : Binding<SavedFilterListFragment>("com.renratia.android.ui.screens.filters.fragments.SavedFilterListFragment", "members/com.renratia.android.ui.screens.filters.fragments.SavedFilterListFragment", false, SavedFilterListFragment::class.java) {
    private var entityAwareGsonParser: Binding<Gson>? = null
    private var supertype: Binding<BaseFragment>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null, attach stops here, and the BaseFragment binding is never
        // requested.
        this.entityAwareGsonParser = linker.requestBinding("com.google.gson.Gson", SavedFilterListFragment::class.java, javaClass.classLoader) as Binding<Gson>? ?: return
        this.supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", SavedFilterListFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseFragment>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(this.entityAwareGsonParser)
        injectMembersBindings.add(this.supertype)
    }

    override fun get(): SavedFilterListFragment {
        val result = SavedFilterListFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: SavedFilterListFragment) {
        `object`.entityAwareGsonParser = this.entityAwareGsonParser!!.get()
        // Sets this class's own field first, then hands the same object to BaseFragment's members
        // injection.
        this.supertype!!.injectMembers(`object`)
    }
}
