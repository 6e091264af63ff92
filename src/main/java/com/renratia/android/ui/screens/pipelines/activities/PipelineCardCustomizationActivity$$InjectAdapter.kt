/*
 * Dagger binding that creates PipelineCardCustomizationActivity and fills its injected fields.
 * attach runs first and resolves the repository and superclass bindings by key, and
 * getDependencies reports them to the graph. get constructs a fresh activity and hands it to
 * injectMembers, which sets the three repositories and then lets the BaseActivity binding inject
 * inherited members.
 */
package com.renratia.android.ui.screens.pipelines.activities

import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name.
class `PipelineCardCustomizationActivity$$InjectAdapter` : Binding<PipelineCardCustomizationActivity> (
    "com.renratia.android.ui.screens.pipelines.activities.PipelineCardCustomizationActivity",
    "members/com.renratia.android.ui.screens.pipelines.activities.PipelineCardCustomizationActivity",
    false,
    PipelineCardCustomizationActivity::class.java
) {

    /**
     * Assigned in attach; each lateinit must be set before getDependencies, get or injectMembers
     * reads it, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var pipelinesRepository: Binding<PipelinesRepository>
    private lateinit var entityFieldsRepository: Binding<EntityFieldsRepository>
    /**
     * Members binding for BaseActivity, used only to inject the fields the activity inherits.
     */
    private lateinit var supertype: Binding<BaseActivity<*>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Keys are fully qualified class names, requested on behalf of the activity class and
        // loaded with this adapter's class loader. If the linker returns null, the elvis return
        // ends attach there and the fields after it are not assigned.
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", PipelineCardCustomizationActivity::class.java, this.javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        pipelinesRepository = linker.requestBinding("com.renratia.android.data.repositories.PipelinesRepository", PipelineCardCustomizationActivity::class.java, this.javaClass.classLoader) as Binding<PipelinesRepository>? ?: return
        entityFieldsRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityFieldsRepository", PipelineCardCustomizationActivity::class.java, this.javaClass.classLoader) as Binding<EntityFieldsRepository>? ?: return
        // The members/ prefix asks for a members-injection binding, the same key form this adapter
        // registers for itself in its constructor.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", PipelineCardCustomizationActivity::class.java, this.javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return
    }

    /**
     * All four bindings are reported as members-injection dependencies, and nothing is added to
     * getBindings.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(this.entityRepository)
        injectMembersBindings.add(this.pipelinesRepository)
        injectMembersBindings.add(this.entityFieldsRepository)
        injectMembersBindings.add(this.supertype)
    }

    override fun get(): PipelineCardCustomizationActivity {
        val result = PipelineCardCustomizationActivity()
        // Built with the no-argument constructor, so every @Inject field comes from injectMembers
        // rather than from constructor arguments.
        injectMembers(result)
        return result
    }

    override fun injectMembers(instance: PipelineCardCustomizationActivity) {
        instance.entityRepository = entityRepository.get()
        instance.pipelinesRepository = pipelinesRepository.get()
        instance.entityFieldsRepository = entityFieldsRepository.get()
        // Subclass fields are set first, then the superclass binding fills the BaseActivity fields
        // on the same instance.
        supertype.injectMembers(instance)
    }
}
