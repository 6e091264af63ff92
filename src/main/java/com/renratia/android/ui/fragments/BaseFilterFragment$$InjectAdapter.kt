/*
 * Dagger members injector for BaseFilterFragment. attach asks the linker for the Gson binding and
 * for BaseFragment's members binding. getDependencies reports both bindings to the graph.
 * injectMembers sets the Gson field, then passes the fragment to the superclass binding. attach
 * must run before the other two methods, since both fields are lateinit.
 */
package com.renratia.android.ui.fragments

import com.google.gson.Gson
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Members injector for [BaseFilterFragment]; Dagger finds it by its class name.
 */
@Suppress("UNCHECKED_CAST")
class `BaseFilterFragment$$InjectAdapter` : Binding<BaseFilterFragment<*>>(null, "members/com.renratia.android.ui.fragments.BaseFilterFragment", false, BaseFilterFragment::class.java) {
    private lateinit var entityAwareGsonParser: Binding<Gson>

    private lateinit var supertype: Binding<BaseFragment<*>>



    override fun attach(linker: Linker) {
        // If the linker returns null, attach returns at once, so the supertype binding is never
        // requested.
        entityAwareGsonParser=linker.requestBinding("com.google.gson.Gson", BaseFilterFragment::class.java, javaClass.classLoader) as Binding<Gson>? ?: return

        // Passing false then true means the superclass binding needs no injectable constructor and
        // is treated as a library binding.
        supertype=linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", BaseFilterFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseFragment<*>>? ?: return

    }



    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(entityAwareGsonParser)

        injectMembersBindings.add(supertype)

    }



    override fun injectMembers(`object`: BaseFilterFragment<*>) {
        `object`.entityAwareGsonParser = entityAwareGsonParser.get()
        // The superclass binding runs after the own field is set, so the members BaseFragment
        // declares are also filled in.
        supertype.injectMembers(`object`)
    }

}
