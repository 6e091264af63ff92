/*
 * A Dagger binding that injects members into BaseActivityLogFragment. attach looks up the binding
 * for NetworkDataAccessor and the members binding for BaseFragment. getDependencies reports both
 * of them as member-injection dependencies. injectMembers sets the network accessor and then hands
 * the object to the BaseFragment binding, so the base class's fields are injected too.
 */
package com.renratia.android.ui.fragments

import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * It is registered under the "members/" key for the class and has no provide key, so it can only
 * inject fields and never creates instances.
 */
class `BaseActivityLogFragment$$InjectAdapter` : Binding<BaseActivityLogFragment<*>>(
    null,
    "members/com.renratia.android.ui.fragments.BaseActivityLogFragment",
    false,
    BaseActivityLogFragment::class.java
) {
    private lateinit var networkDataAccessor: Binding<NetworkDataAccessor>
    private lateinit var supertype: Binding<BaseFragment<*>>

    /**
     * If either lookup returns null, attach returns early and leaves the later fields
     * uninitialized.
     */
    override fun attach(linker: Linker) {
        networkDataAccessor = linker.requestBinding(
            "com.renratia.android.data.sources.network.NetworkDataAccessor", BaseActivityLogFragment::class.java,
            javaClass.classLoader
        ) as Binding<NetworkDataAccessor>? ?: return
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.fragments.BaseFragment", BaseActivityLogFragment::class.java,
            javaClass.classLoader, false, true
        ) as Binding<BaseFragment<*>>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        injectMembersBindings.add(networkDataAccessor)
        injectMembersBindings.add(supertype)
    }

    override fun injectMembers(obj: BaseActivityLogFragment<*>) {
        obj.networkDataAccessor = networkDataAccessor.get()
        // The subclass field is set before the supertype injection runs.
        supertype.injectMembers(obj)
    }
}
