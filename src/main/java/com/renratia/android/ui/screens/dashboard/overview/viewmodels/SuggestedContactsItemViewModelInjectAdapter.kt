/*
 * Dagger binding that builds SuggestedContactsItemViewModel and fills its three @Inject fields.
 * attach resolves each dependency from the linker by its key string, getDependencies reports them
 * all as members-injection dependencies, get constructs the view model with its no-argument
 * constructor, and injectMembers assigns the fields before delegating to the
 * DashboardItemViewModel members binding. attach must run before get or injectMembers, since the
 * lateinit binding fields are only set there.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.utils.analytics.AnalyticsTracker
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The second key is the members key used when an existing instance is injected, and the false flag
 * marks the binding as not a singleton, so each get call returns a new view model.
 */
class `SuggestedContactsItemViewModel$$InjectAdapter` : Binding<SuggestedContactsItemViewModel>("com.renratia.android.ui.screens.dashboard.overview.viewmodels.SuggestedContactsItemViewModel", "members/com.renratia.android.ui.screens.dashboard.overview.viewmodels.SuggestedContactsItemViewModel", false, SuggestedContactsItemViewModel::class.java) {
    private lateinit var analyticsTracker: Binding<AnalyticsTracker>
    private lateinit var entityRepository2: Binding<EntityRepository2>
    private lateinit var contactRepository: Binding<ContactRepository>
    private lateinit var supertype: Binding<DashboardItemViewModel>
    override fun attach(linker: Linker) {
        // If the linker returns null the method returns early, and the later bindings stay unset
        // until attach runs again.
        analyticsTracker = linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", SuggestedContactsItemViewModel::class.java, javaClass.classLoader) as Binding<AnalyticsTracker>? ?: return
        entityRepository2 = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", SuggestedContactsItemViewModel::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        contactRepository = linker.requestBinding("com.renratia.android.data.repositories.ContactRepository", SuggestedContactsItemViewModel::class.java, javaClass.classLoader) as Binding<ContactRepository>? ?: return
        // Requested by the members key of the superclass, so it only injects inherited fields and
        // never constructs a DashboardItemViewModel.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.dashboard.overview.viewmodels.DashboardItemViewModel", SuggestedContactsItemViewModel::class.java, javaClass.classLoader, false, true) as Binding<DashboardItemViewModel>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Nothing is added to getBindings because construction uses no injected constructor
        // arguments.
        injectMembersBindings.add(analyticsTracker)
        injectMembersBindings.add(entityRepository2)
        injectMembersBindings.add(contactRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): SuggestedContactsItemViewModel {
        val result = SuggestedContactsItemViewModel()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: SuggestedContactsItemViewModel) {
        `object`.analyticsTracker = analyticsTracker.get()
        `object`.entityRepository2 = entityRepository2.get()
        `object`.contactRepository = contactRepository.get()
        // Superclass members are injected last, after this class's own three fields.
        supertype.injectMembers(`object`)
    }

}
