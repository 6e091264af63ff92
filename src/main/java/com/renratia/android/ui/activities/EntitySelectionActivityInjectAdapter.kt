/*
 * Provides members injection for EntitySelectionActivity through Dagger's runtime Binding API.
 * attach asks the linker for the repository binding and for BaseActivity's members binding, and
 * getDependencies reports both so the graph can resolve them. get creates an activity with the
 * no-argument constructor and injects it before returning it.
 */
package com.renratia.android.ui.activities

import com.renratia.android.data.repositories.EntitySuggestionRepository
import dagger.internal.Binding
import dagger.internal.Linker

class `EntitySelectionActivity$$InjectAdapter` : Binding<EntitySelectionActivity>(
    "com.renratia.android.ui.activities.EntitySelectionActivity",
    "members/com.renratia.android.ui.activities.EntitySelectionActivity",
    false,
    EntitySelectionActivity::class.java
) {
    private lateinit var entitySuggestionRepository: Binding<EntitySuggestionRepository>
    private lateinit var supertype: Binding<BaseActivity>

    /**
     * This must run before injectMembers or getDependencies, because both lateinit bindings are
     * only assigned here.
     */
    override fun attach(linker: Linker) {
        entitySuggestionRepository =
                linker.requestBinding("com.renratia.android.data.repositories.EntitySuggestionRepository", EntitySelectionActivity::class.java, javaClass.classLoader) as Binding<EntitySuggestionRepository>? ?: return

        supertype = linker.requestBinding("members/com.renratia.android.ui.activities.BaseActivity", EntitySelectionActivity::class.java, javaClass.classLoader, false, true)
                as Binding<BaseActivity>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(entitySuggestionRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): EntitySelectionActivity {
        val result = EntitySelectionActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: EntitySelectionActivity) {
        `object`.entitySuggestionRepository = entitySuggestionRepository.get()
        // The activity's own field is filled first, and then the supertype binding injects the
        // members inherited from BaseActivity.
        supertype.injectMembers(`object`)
    }
}
