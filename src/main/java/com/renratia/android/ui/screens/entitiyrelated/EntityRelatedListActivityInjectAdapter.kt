/*
 * Fills the activity's two repository fields through Dagger's Binding and Linker API. attach
 * resolves the two repository bindings and the FileUploadActivity members binding from the linker.
 * getDependencies and injectMembers rely on those bindings being set, so attach must run first.
 * get builds a new activity and injects it. injectMembers assigns both repositories, then hands
 * the object to the supertype binding, which injects the fields declared in the parent class.
 */
package com.renratia.android.ui.screens.entitiyrelated

import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.common.activities.FileUploadActivity

import dagger.internal.Binding
import dagger.internal.Linker

class `EntityRelatedListActivity$$InjectAdapter` : Binding<EntityRelatedListActivity>("com.renratia.android.ui.screens.entitiyrelated.EntityRelatedListActivity", "members/com.renratia.android.ui.screens.entitiyrelated.EntityRelatedListActivity", false, EntityRelatedListActivity::class.java) {
    private var entityRepository: Binding<EntityRepository2>? = null
    private var associationsRepository: Binding<AssociationsRepository>? = null
    private var supertype: Binding<FileUploadActivity<EntityRelatedListControllerViewModel>>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Each lookup returns early if the linker gives null, which leaves that binding and any
        // later ones unset.
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", EntityRelatedListActivity::class.java, javaClass.getClassLoader()) as Binding<EntityRepository2>? ?: return
        associationsRepository = linker.requestBinding("com.renratia.android.data.repositories.AssociationsRepository", EntityRelatedListActivity::class.java, javaClass.getClassLoader()) as Binding<AssociationsRepository>? ?: return
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.common.activities.FileUploadActivity", EntityRelatedListActivity::class.java, javaClass.getClassLoader(), false, true) as Binding<FileUploadActivity<EntityRelatedListControllerViewModel>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // All three bindings are registered only as members-injection dependencies.
        injectMembersBindings.add(entityRepository!!)
        injectMembersBindings.add(associationsRepository!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): EntityRelatedListActivity {
        val result = EntityRelatedListActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: EntityRelatedListActivity) {
        `object`.entityRepository = entityRepository!!.get()
        `object`.associationsRepository = associationsRepository!!.get()
        supertype!!.injectMembers(`object`)
    }

}
