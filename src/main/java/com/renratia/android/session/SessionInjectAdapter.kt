/*
 * Provides Session instances through a Dagger Binding. attach resolves the AnalyticsTracker
 * binding from the linker, getDependencies reports it as a members-injection dependency, and get
 * constructs a Session and fills analyticsTracker through injectMembers. attach must run first,
 * because the lateinit binding field is set only there.
 */
package com.renratia.android.session

import com.renratia.android.utils.analytics.AnalyticsTracker
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name
class `Session$$InjectAdapter` : Binding<Session>(
    "com.renratia.android.session.Session",
    "members/com.renratia.android.session.Session",
    true, Session::class.java) {

    private lateinit var field_analyticsTracker: Binding<AnalyticsTracker>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker : Linker) {
        field_analyticsTracker = linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", Session::class.java, javaClass.classLoader) as Binding<AnalyticsTracker>? ?: return
    }

    override fun getDependencies(getBindings : MutableSet<Binding<*>>, injectMembersBindings : MutableSet<Binding<*>>) {
        injectMembersBindings.add(field_analyticsTracker)
    }

    override fun get() : Session {
        val result = Session()
        injectMembers(result)
        return result
    }

    override fun injectMembers(member : Session) {
        member.analyticsTracker = field_analyticsTracker.get()
    }
}
