/*
 * Gives Dagger members injection for BaseFragment. attach asks the linker for three bindings (the
 * analytics tracker, the Gson parser and the Fragment supertype), getDependencies reports them,
 * and injectMembers copies their values into a fragment. attach must run before the other two
 * methods, because the lateinit fields are only set there.
 */
package com.renratia.android.ui.screens.base.fragments

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.renratia.android.utils.analytics.AnalyticsTracker

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name
@Suppress("UNCHECKED_CAST")
class `BaseFragment$$InjectAdapter` : Binding<BaseFragment<*>> (null, "members/com.renratia.android.ui.screens.base.fragments.BaseFragment", false, BaseFragment::class.java)
{
    private lateinit var analyticsTracker: Binding<AnalyticsTracker>
    private lateinit var entityAwareGsonParser: Binding<Gson>
    private lateinit var supertype: Binding<Fragment>

    override fun attach(linker: Linker) {
        // If a request yields null, attach returns at once and the remaining fields stay unset.
        analyticsTracker = linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", BaseFragment::class.java, javaClass.classLoader) as Binding<AnalyticsTracker>? ?: return
        entityAwareGsonParser = linker.requestBinding("com.google.gson.Gson", BaseFragment::class.java, javaClass.classLoader) as Binding<Gson>? ?: return
        supertype = linker.requestBinding("members/androidx.fragment.app.Fragment", BaseFragment::class.java, javaClass.classLoader, false, true) as Binding<Fragment>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, dependencies: MutableSet<Binding<*>>) {
        dependencies.add(analyticsTracker)
        dependencies.add(entityAwareGsonParser)
        dependencies.add(supertype)
    }

    override fun injectMembers(fragment: BaseFragment<*>) {
        // These field writes fill the fragment's @Inject lateinit properties.
        fragment.analyticsTracker = analyticsTracker.get()
        fragment.entityAwareGsonParser = entityAwareGsonParser.get()
        supertype.injectMembers(fragment)
    }
}
