/*
 * Creates RecentlyContactedItemViewModel instances for Dagger's linker and fills in their injected
 * fields. attach resolves bindings for the two injected fields and for the superclass's members.
 * getDependencies reports those bindings to Dagger. get constructs an instance and then runs
 * injectMembers on it. attach must run first, because the lateinit binding fields are read in
 * injectMembers.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.utils.analytics.AnalyticsTracker
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name
@Suppress("UNCHECKED_CAST")
class `RecentlyContactedItemViewModel$$InjectAdapter` : Binding<RecentlyContactedItemViewModel>("com.renratia.android.ui.screens.dashboard.overview.viewmodels.RecentlyContactedItemViewModel", "members/com.renratia.android.ui.screens.dashboard.overview.viewmodels.RecentlyContactedItemViewModel", false, RecentlyContactedItemViewModel::class.java) {
    private lateinit var analyticsTracker: Binding<AnalyticsTracker>
    private lateinit var entityRepository2: Binding<EntityRepository2>
    private lateinit var supertype: Binding<DashboardItemViewModel>

    override fun attach(linker: Linker) {
        // A null binding from the linker ends attach early, so any binding field after it stays
        // unset.
        analyticsTracker = linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", RecentlyContactedItemViewModel::class.java, javaClass.classLoader) as Binding<AnalyticsTracker>? ?: return
        entityRepository2 = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", RecentlyContactedItemViewModel::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        // The members/ key asks for the superclass's field injector rather than a provider of the
        // type.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.dashboard.overview.viewmodels.DashboardItemViewModel", RecentlyContactedItemViewModel::class.java, javaClass.classLoader, false, true) as Binding<DashboardItemViewModel>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
        // Nothing is added to getBindings, because all three bindings are used only to inject
        // fields.
        injectMembersBindings!!.add(analyticsTracker)
        injectMembersBindings.add(entityRepository2)
        injectMembersBindings.add(supertype)
    }

    override fun get() = RecentlyContactedItemViewModel().apply {
            injectMembers(this)
        }

    override fun injectMembers(`object`: RecentlyContactedItemViewModel) {
        `object`.analyticsTracker = analyticsTracker.get()
        `object`.entityRepository2 = entityRepository2.get()
        // This class's own fields are set before the superclass's members are injected.
        supertype.injectMembers(`object`)
    }
}
