/*
 * Supplies and member-injects EntityAssociationActivity for Dagger's Linker. attach must run
 * first. It resolves the repository binding and the BaseActivity members binding, and
 * getDependencies reports both. injectMembers sets the repository field, then lets the base
 * binding inject inherited members. Calling get or injectMembers before attach succeeds hits the
 * non-null assertions.
 */
package com.renratia.android.ui.screens.entityassociation

import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger adapter that injects the members of EntityAssociationActivity.
 */
@Suppress("UNCHECKED_CAST")
class `EntityAssociationActivity$$InjectAdapter` : Binding<EntityAssociationActivity>(
        "com.renratia.android.ui.screens.entityassociation" +
                ".EntityAssociationActivity",
        "members/com.renratia.android.ui.screens.entityassociation" +
                ".EntityAssociationActivity",
        false,
        EntityAssociationActivity::class.java) {

    private var associationsRepository: Binding<AssociationsRepository>? = null
    private var supertype: Binding<BaseActivity<*>>? = null

    override fun attach(linker: Linker) {
        // If the repository binding is unavailable, attach returns early and never requests the
        // supertype binding.
        associationsRepository = linker.requestBinding(
                "com.renratia.android.data.repositories.AssociationsRepository",
                EntityAssociationActivity::class.java,
                javaClass.classLoader) as Binding<AssociationsRepository>? ?: return

        // Marked as not needing injections and as library, so the base class may have no members
        // binding of its own.
        supertype = linker.requestBinding(
                "members/com.renratia.android.ui.screens.base.activities.BaseActivity",
                EntityAssociationActivity::class.java,
                javaClass.classLoader,
                /* mustHaveInjections = */false,
                /* library = */ true) as Binding<BaseActivity<*>>? ?: return
    }

    override fun getDependencies(
            getBindings: MutableSet<Binding<*>?>,
            injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(associationsRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): EntityAssociationActivity {
        val result = EntityAssociationActivity()
        injectMembers(result)
        return result
    }

    /**
     * The subclass field is set first, then the base binding injects the inherited fields.
     */
    override fun injectMembers(entityAssociationActivity: EntityAssociationActivity) {
        entityAssociationActivity.associationsRepository = associationsRepository!!.get()
        supertype!!.injectMembers(entityAssociationActivity)
    }
}
