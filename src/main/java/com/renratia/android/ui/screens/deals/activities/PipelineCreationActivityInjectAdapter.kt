/*
 * Builds PipelineCreationActivity and injects its members. attach resolves bindings for the
 * repository and for BaseActivity's members, and getDependencies reports both as member-injection
 * dependencies. injectMembers then sets this class's field before passing the object to the
 * superclass binding.
 */
package com.renratia.android.ui.screens.deals.activities

import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.activities.BaseActivity

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger loads this adapter by its class name
class `PipelineCreationActivity$$InjectAdapter`:
        Binding<PipelineCreationActivity>
("com.renratia.android.ui.screens.deals.activities.PipelineCreationActivity", "members/com.renratia.android.ui.screens.deals.activities.PipelineCreationActivity", false,
    PipelineCreationActivity::class.java) {

    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var supertype: Binding<BaseActivity>

    override fun attach(linker: Linker) {
        // A null binding returns from attach at once, so this field and the one after it stay
        // unassigned.
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", PipelineCreationActivity::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        // The "members/" key prefix asks for BaseActivity's member-injection binding.
        supertype = linker.requestBinding("members/com.renratia.android.ui.activities.BaseActivity", PipelineCreationActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>) {
        // Only injectMembersBindings is filled, because get() calls a no-argument constructor.
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): PipelineCreationActivity {
        val result = PipelineCreationActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(obj: PipelineCreationActivity) {
        obj.entityRepository = entityRepository.get()
        // The subclass field is set first, then BaseActivity's members are injected.
        supertype.injectMembers(obj)
    }
}
