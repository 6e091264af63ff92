/*
 * Provides Dagger with member injection for PipelinesOverviewItemViewModel. attach looks up three
 * bindings: the analytics tracker, the pipelines repository and the members of
 * DashboardItemViewModel. getDependencies hands all three to the linker, and injectMembers fills
 * the two fields before passing the target to the parent binding. attach has to run before the
 * other two methods, because they read the lateinit fields that it sets.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.utils.analytics.AnalyticsTracker
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger resolves this adapter by its class name.
class `PipelinesOverviewItemViewModel$$InjectAdapter` : Binding<PipelinesOverviewItemViewModel>(null, "members/com.renratia.android.ui.screens.dashboard.overview.viewmodels.PipelinesOverviewItemViewModel", false, PipelinesOverviewItemViewModel::class.java) {

    private lateinit var analyticsTracker: Binding<AnalyticsTracker>
    private lateinit var reportsRepository: Binding<PipelinesRepository>
    private lateinit var supertype: Binding<DashboardItemViewModel>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null, attach returns at once, and this field and every later one
        // stay unset.
        analyticsTracker = linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", PipelinesOverviewItemViewModel::class.java, javaClass.classLoader) as Binding<AnalyticsTracker>? ?: return
        reportsRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.PipelinesRepository",
            PipelinesOverviewItemViewModel::class.java, javaClass.classLoader) as Binding<PipelinesRepository>? ?: return
        // The members/ key asks for a binding that injects the parent class's fields rather than
        // one that builds an instance.
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.dashboard.overview.viewmodels.DashboardItemViewModel",
            PipelinesOverviewItemViewModel::class.java, javaClass.classLoader, false, true) as Binding<DashboardItemViewModel>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(analyticsTracker)
        injectMembersBindings.add(reportsRepository)
        injectMembersBindings.add(supertype)
    }

    override fun injectMembers(target: PipelinesOverviewItemViewModel) {
        target.analyticsTracker = analyticsTracker.get()
        target.reportsRepository = reportsRepository.get()
        // Inherited members are injected after this class's own two fields.
        supertype.injectMembers(target)
    }
}
