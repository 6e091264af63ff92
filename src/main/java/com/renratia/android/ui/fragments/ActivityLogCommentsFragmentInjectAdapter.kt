/*
 * Dagger binding that creates ActivityLogCommentsFragment and injects its networkDataAccessor,
 * then the BaseFragment members. attach resolves both bindings from the linker, and
 * getDependencies, get and injectMembers dereference them with !!, so attach must have set both
 * first.
 */
package com.renratia.android.ui.fragments

import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this class up by its generated name.
@Suppress("UNCHECKED_CAST")
class `ActivityLogCommentsFragment$$InjectAdapter` :
    Binding<ActivityLogCommentsFragment>("com.renratia.android.ui.fragments.ActivityLogCommentsFragment",
        "members/com.renratia.android.ui.fragments.ActivityLogCommentsFragment",
        false, ActivityLogCommentsFragment::class.java) {
    private var networkDataAccessor: Binding<NetworkDataAccessor>? = null
    private var supertype: Binding<BaseFragment<*>>? = null

    override fun attach(linker: Linker) {
        // If a binding comes back null, attach returns at once, and for the first binding
        // supertype is then never requested.
        networkDataAccessor = linker.requestBinding(
            "com.renratia.android.data.sources.network.NetworkDataAccessor",
            ActivityLogCommentsFragment::class.java, javaClass.classLoader
        ) as Binding<NetworkDataAccessor>? ?: return
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.fragments.BaseFragment", ActivityLogCommentsFragment::class.java,
            javaClass.classLoader, false, true
        ) as Binding<BaseFragment<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Both bindings are reported as members-injection dependencies, none as get dependencies.
        injectMembersBindings.add(networkDataAccessor!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): ActivityLogCommentsFragment {
        val result = ActivityLogCommentsFragment()
        injectMembers(result)
        return result
    }

    /**
     * The fragment's own field is filled first, then the BaseFragment binding injects the
     * inherited members.
     */
    override fun injectMembers(obj: ActivityLogCommentsFragment) {
        obj.networkDataAccessor = networkDataAccessor!!.get()
        supertype!!.injectMembers(obj)
    }

}
