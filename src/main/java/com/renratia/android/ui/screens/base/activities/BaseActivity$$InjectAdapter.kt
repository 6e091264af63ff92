/*
 * Implements member injection for BaseActivity. attach resolves one binding for each of the three
 * injected fields, plus the members binding of AppCompatActivity. getDependencies reports those
 * bindings, and injectMembers copies their values into the activity. attach must run before
 * injectMembers, because injectMembers reads the lateinit fields that attach sets.
 */
package com.renratia.android.ui.screens.base.activities

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.renratia.android.session.Session
import com.renratia.android.utils.analytics.AnalyticsTracker
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The key uses the "members/" prefix, which marks this binding as one that injects fields into an
 * existing BaseActivity instead of constructing one.
 */
class `BaseActivity$$InjectAdapter` :
    Binding<BaseActivity<*>?>(null, "members/com.renratia.android.ui.screens.base.activities.BaseActivity", false, BaseActivity::class.java) {
    private lateinit var session: Binding<Session>
    private lateinit var analyticsTracker: Binding<AnalyticsTracker>
    private lateinit var entityAwareGsonParser: Binding<Gson>
    private lateinit var supertype: Binding<AppCompatActivity>

    /**
     * If any request returns null, attach returns at once, so the fields after that one stay
     * uninitialized.
     */
    override fun attach(linker: Linker) {
        session = linker.requestBinding(
            "com.renratia.android.session.Session",
            BaseActivity::class.java,
            javaClass.classLoader
        ) as Binding<Session>? ?: return
        analyticsTracker = linker.requestBinding(
            "com.renratia.android.utils.analytics.AnalyticsTracker",
            BaseActivity::class.java,
            javaClass.classLoader
        ) as Binding<AnalyticsTracker>? ?: return
        entityAwareGsonParser = linker.requestBinding(
            "com.google.gson.Gson",
            BaseActivity::class.java,
            javaClass.classLoader
        ) as Binding<Gson>? ?: return
        // This asks for the members binding of the superclass, so that injectMembers can pass the
        // object up the class hierarchy.
        supertype = linker.requestBinding(
            "members/androidx.appcompat.app.AppCompatActivity",
            BaseActivity::class.java,
            javaClass.classLoader,
            false,
            true
        ) as Binding<AppCompatActivity>? ?: return
    }

    /**
     * Every binding goes into injectMembersBindings, and getBindings is left untouched.
     */
    override fun getDependencies(
        getBindings: MutableSet<Binding<*>?>,
        injectMembersBindings: MutableSet<Binding<*>?>
    ) {
        injectMembersBindings.add(session)
        injectMembersBindings.add(analyticsTracker)
        injectMembersBindings.add(entityAwareGsonParser)
        injectMembersBindings.add(supertype)
    }

    override fun injectMembers(`object`: BaseActivity<*>?) {
        // A null activity throws here, before any field is set.
        `object`!!.session = session.get()
        `object`.analyticsTracker = analyticsTracker.get()
        `object`.entityAwareGsonParser = entityAwareGsonParser.get()
        // The superclass binding runs after this class's own three fields are assigned.
        supertype.injectMembers(`object`)
    }
}
