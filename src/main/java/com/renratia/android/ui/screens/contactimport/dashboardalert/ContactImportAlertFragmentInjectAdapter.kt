/*
 * Dagger binding that builds ContactImportAlertFragment and fills its injected field. attach asks
 * the linker for the AnalyticsTracker binding and the DialogFragment members binding, and
 * getDependencies reports both as member-injection dependencies. get constructs a fragment and
 * injects it. injectMembers sets analyticsTracker and then passes the fragment to the supertype
 * binding.
 */
package com.renratia.android.ui.screens.contactimport.dashboardalert

import androidx.fragment.app.DialogFragment
import com.renratia.android.utils.analytics.AnalyticsTracker
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The first key provides a fragment and the members/ key injects into an existing one; false marks
 * the binding as not a singleton.
 */
class `ContactImportAlertFragment$$InjectAdapter` : Binding<ContactImportAlertFragment>("com.renratia.android.ui.screens.contactimport.dashboardalert.ContactImportAlertFragment", "members/com.renratia.android.ui.screens.contactimport.dashboardalert.ContactImportAlertFragment", false, ContactImportAlertFragment::class.java) {
    private lateinit var analyticsTracker: Binding<AnalyticsTracker>
    private lateinit var supertype: Binding<androidx.fragment.app.DialogFragment>

    override fun attach(linker: Linker) {
        analyticsTracker = linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker" , ContactImportAlertFragment::class.java, javaClass.classLoader) as Binding<AnalyticsTracker>? ?: return
        // This binding lets members declared on superclasses be injected after this class's own
        // field.
        supertype = linker.requestBinding("members/androidx.fragment.app.DialogFragment",  ContactImportAlertFragment::class.java, javaClass.classLoader, false, true) as Binding<DialogFragment>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(analyticsTracker)
        injectMembersBindings.add(supertype)
    }

    override fun get(): ContactImportAlertFragment {
        val result = ContactImportAlertFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(target: ContactImportAlertFragment) {
        // attach must have run first, since both lateinit bindings are read here.
        target.analyticsTracker = analyticsTracker.get()
        supertype.injectMembers(target)
    }
}
