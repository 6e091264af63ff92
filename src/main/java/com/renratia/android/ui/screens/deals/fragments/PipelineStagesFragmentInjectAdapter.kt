/*
 * Provides member injection for the fragment through Dagger's Binding and Linker classes. attach
 * asks the linker for the repository binding and for BaseFragment's members binding, and
 * getDependencies reports both as members dependencies. get creates a new fragment and passes it
 * to injectMembers. injectMembers sets entityRepository from its binding and then hands the same
 * object to the base-class members binding.
 */
package com.renratia.android.ui.screens.deals.fragments

import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The first key is the fragment's fully qualified name, and the members key adds the "members/"
 * prefix. false marks the binding as not a singleton.
 */
class `PipelineStagesFragment$$InjectAdapter` : Binding<PipelineStagesFragment>(
        "com.renratia.android.ui.screens.deals.fragments.PipelineStagesFragment",
        "members/" +
                "com.renratia.android.ui.screens.deals.fragments.PipelineStagesFragment",
        false, PipelineStagesFragment::class.java
) {

    private lateinit var entityRepository: Binding<EntityRepository2>

    private lateinit var supertype: Binding<BaseFragment<*>>


    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null, attach returns early, which leaves this field and supertype
        // unassigned.
        entityRepository = linker.requestBinding(
                "com.renratia.android.data.repositories.EntityRepository2",
                PipelineStagesFragment::class.java,
                javaClass.classLoader
        ) as Binding<EntityRepository2>? ?: return
        supertype = linker.requestBinding(
                "members/com.renratia.android.ui.screens.base.fragments.BaseFragment", PipelineStagesFragment::class.java,
                javaClass.classLoader, false, true
        ) as Binding<BaseFragment<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>
    ) {
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): PipelineStagesFragment {
        val result = PipelineStagesFragment()
        injectMembers(result)
        return result
    }

    /**
     * The subclass field is set first, and then the base-class members are injected into the same
     * instance.
     */
    override fun injectMembers(`object`: PipelineStagesFragment) {
        `object`.entityRepository = entityRepository.get()
        supertype.injectMembers(`object`)
    }

}
