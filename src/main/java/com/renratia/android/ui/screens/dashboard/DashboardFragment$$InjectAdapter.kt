/*
 * Supplies the Dagger binding that builds DashboardFragment instances and fills their injected
 * fields. attach must run first, because it resolves the repository binding and the base
 * fragment's members binding. get and injectMembers then dereference both with !!, so calling
 * either before attach throws a NullPointerException.
 */
package com.renratia.android.ui.screens.dashboard

import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

class `DashboardFragment$$InjectAdapter` : Binding<DashboardFragment>("com.renratia.android.ui.screens.dashboard.DashboardFragment", "members/com.renratia.android.ui.screens.dashboard.DashboardFragment", false, DashboardFragment::class.java) {
    private var activityLogRepository: Binding<ActivityLogRepository>? = null
    private var supertype: Binding<BaseFragment<*>>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        activityLogRepository = linker.requestBinding("com.renratia.android.data.repositories.ActivityLogRepository", DashboardFragment::class.java, javaClass.classLoader) as Binding<ActivityLogRepository>?
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", DashboardFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseFragment<*>>?
    }

    /**
     * Both bindings are reported only as members-injection dependencies, because the no-argument
     * constructor needs neither of them.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(activityLogRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): DashboardFragment {
        val result = DashboardFragment()
        injectMembers(result)
        return result
    }

    public override fun injectMembers(`object`: DashboardFragment) {
        `object`.activityLogRepository = activityLogRepository!!.get()
        // The base fragment's fields are filled after this class's own field.
        supertype!!.injectMembers(`object`)
    }
}
