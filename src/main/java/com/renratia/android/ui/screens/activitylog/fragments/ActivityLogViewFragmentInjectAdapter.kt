/*
 * Dagger binding that builds ActivityLogViewFragment instances and fills their injected members.
 * attach resolves a Gson binding and the BaseFragment members binding, getDependencies reports
 * both, and injectMembers sets the fragment's entityDeserializingGson before letting the base
 * binding inject inherited fields. attach must succeed before the other methods run, because both
 * fields are lateinit and stay unset until then.
 */
package com.renratia.android.ui.screens.activitylog.fragments

import com.google.gson.Gson
import com.renratia.android.ui.screens.base.fragments.BaseFragment

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Binds `@Inject`-annotated members of [ActivityLogViewFragment].
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class `ActivityLogViewFragment$$InjectAdapter` : Binding<ActivityLogViewFragment>(
    "com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment",
    "members/com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment",
    false,
    ActivityLogViewFragment::class.java
) {
    private lateinit var entityDeserializingGson: Binding<Gson>
    private lateinit var supertype: Binding<BaseFragment<*>>

    override fun attach(linker: Linker) {
        // A null from requestBinding ends attach early, which leaves this field, or supertype
        // below, uninitialized.
        entityDeserializingGson = linker.requestBinding(
            "com.google.gson.Gson",
            ActivityLogViewFragment::class.java,
            javaClass.classLoader
        ) as Binding<Gson>? ?: return

        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.fragments.BaseFragment",
            ActivityLogViewFragment::class.java,
            javaClass.classLoader,
            false,
            true
        ) as Binding<BaseFragment<*>>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        injectMembersBindings.add(entityDeserializingGson)
        injectMembersBindings.add(supertype)
    }

    /**
     * The binding is constructed with isSingleton false, so each get returns a new, fully injected
     * fragment.
     */
    override fun get(): ActivityLogViewFragment {
        val result = ActivityLogViewFragment()
        injectMembers(result)
        return result
    }

    /**
     * Sets this class's own field first, then hands the instance to the supertype binding for
     * BaseFragment's members.
     */
    override fun injectMembers(member: ActivityLogViewFragment) {
        member.entityDeserializingGson = entityDeserializingGson.get()
        supertype.injectMembers(member)
    }
}
