/*
 * Supplies Dagger with the member-injection binding for PipelineCreationActivity. attach() looks
 * up bindings for the three repositories and for the BaseActivity members, and getDependencies()
 * reports them to the graph. get() or injectMembers() then fills the activity's fields from those
 * bindings. attach() has to complete before the other methods run, because they read the lateinit
 * fields that it sets.
 */
package com.renratia.android.ui.screens.pipelines.activities

import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger locates this adapter by its class name.
class `PipelineCreationActivity$$InjectAdapter` : Binding<PipelineCreationActivity>("com.renratia.android.ui.screens.pipelines.activities.PipelineCreationActivity", "members/com.renratia.android.ui.screens.pipelines.activities.PipelineCreationActivity", false, PipelineCreationActivity::class.java) {

    /**
     * These stay uninitialised until attach() assigns them, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var entityRepository : Binding<EntityRepository2>
    private lateinit var pipelinesRepository : Binding<PipelinesRepository>
    private lateinit var entityFieldsRepository : Binding<EntityFieldsRepository>
    private lateinit var supertype : Binding<BaseActivity<*>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // A null from the linker makes attach() return at once, which leaves this field and every
        // field after it unset.
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", PipelineCreationActivity::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        pipelinesRepository = linker.requestBinding("com.renratia.android.data.repositories.PipelinesRepository", PipelineCreationActivity::class.java, javaClass.classLoader) as Binding<PipelinesRepository>? ?: return
        entityFieldsRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityFieldsRepository", PipelineCreationActivity::class.java, javaClass.classLoader) as Binding<EntityFieldsRepository>? ?: return
        // The key carries the members/ prefix, so it asks only for injection of BaseActivity's
        // fields, not for a way to construct BaseActivity.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", PipelineCreationActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return
    }

    /**
     * All four bindings go into injectMembersBindings and none into getBindings, because they are
     * used only while injecting fields.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(pipelinesRepository)
        injectMembersBindings.add(entityFieldsRepository)
        injectMembersBindings.add(supertype)
    }

    /**
     * Builds the activity with its no-argument constructor and then injects it exactly as
     * injectMembers() would.
     */
    override fun get(): PipelineCreationActivity {
        val result = PipelineCreationActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: PipelineCreationActivity) {
        `object`.entityRepository = entityRepository.get()
        `object`.pipelinesRepository = pipelinesRepository.get()
        `object`.entityFieldsRepository = entityFieldsRepository.get()
        // This class's three fields are set first, then BaseActivity's own fields through the
        // supertype binding.
        supertype.injectMembers(`object`)
    }

}
