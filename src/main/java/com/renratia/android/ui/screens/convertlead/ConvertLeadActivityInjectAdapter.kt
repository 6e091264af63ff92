/*
 * Supplies ConvertLeadActivity's injected fields through the Binding and Linker contract. attach
 * requests one binding per field plus the BaseActivity members binding, and getDependencies
 * reports all five as member-injection dependencies. injectMembers copies each binding's value
 * into the activity, then lets the supertype binding fill inherited members. attach must run
 * first, since it is the only place the lateinit bindings are assigned.
 */
package com.renratia.android.ui.screens.convertlead

import com.google.gson.Gson
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.activities.BaseActivity

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name.
class `ConvertLeadActivity$$InjectAdapter` : Binding<ConvertLeadActivity>(
        "com.renratia.android.ui.screens.convertlead.ConvertLeadActivity",
        "members/com.renratia.android.ui.screens.convertlead.ConvertLeadActivity", false,
        ConvertLeadActivity::class.java) {

    private lateinit var entityDeserializingGson: Binding<Gson>
    private lateinit var entityRepository: Binding<EntityRepository>
    private lateinit var entityRepository2: Binding<EntityRepository2>
    private lateinit var fieldDefinitionsRepository: Binding<EntityFieldsRepository>
    private lateinit var supertype: Binding<BaseActivity<*>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Each request may return null; the ?: return stops attach at the first null and leaves
        // the later bindings unset. For example, a null EntityRepository2 binding leaves the
        // repository, Gson and supertype bindings uninitialized.
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository",
                ConvertLeadActivity::class.java, javaClass.classLoader) as Binding<EntityRepository>? ?: return
        entityRepository2 = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2",
                ConvertLeadActivity::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        fieldDefinitionsRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityFieldsRepository",
                ConvertLeadActivity::class.java, javaClass.classLoader) as Binding<EntityFieldsRepository>? ?: return
        entityDeserializingGson = linker.requestBinding("com.google.gson.Gson",
                ConvertLeadActivity::class.java, javaClass.classLoader) as Binding<Gson>? ?: return
        // Keyed with the members/ prefix, so it injects BaseActivity's fields rather than
        // providing an instance.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity",
                ConvertLeadActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(entityRepository2)
        injectMembersBindings.add(fieldDefinitionsRepository)
        injectMembersBindings.add(entityDeserializingGson)
        injectMembersBindings.add(supertype)
    }

    /**
     * Builds a new activity with its no-argument constructor and injects it before returning it.
     */
    override fun get(): ConvertLeadActivity {
        val activity = ConvertLeadActivity()
        injectMembers(activity)
        return activity
    }

    /**
     * This class's own fields are set first; the supertype binding then fills the fields declared
     * in BaseActivity.
     */
    override fun injectMembers(activity: ConvertLeadActivity) {
        activity.entityRepository = entityRepository.get()
        activity.entityRepository2 = entityRepository2.get()
        activity.fieldDefinitionsRepository = fieldDefinitionsRepository.get()
        activity.entityDeserializingGson = entityDeserializingGson.get()
        supertype.injectMembers(activity)
    }
}
