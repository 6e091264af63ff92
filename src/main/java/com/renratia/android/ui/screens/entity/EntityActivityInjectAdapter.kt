/*
 * Fills EntityActivity's four repository fields through Dagger's Binding API. attach requests one
 * binding per repository, plus a members binding for FileUploadActivity. getDependencies reports
 * all five as member-injection dependencies. injectMembers copies each bound instance into the
 * activity, then delegates to the supertype binding so inherited fields are set as well. attach
 * must run before injectMembers or get, because the binding fields start null and are dereferenced
 * with !!.
 */
package com.renratia.android.ui.screens.entity

import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.common.activities.FileUploadActivity
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding that injects the repositories of [EntityActivity].
 */
@Suppress("UNCHECKED_CAST")
class `EntityActivity$$InjectAdapter` : Binding<EntityActivity>("com.renratia.android.ui.screens.entity.EntityActivity", "members/com.renratia.android.ui.screens.entity.EntityActivity", false, EntityActivity::class.java as Class<*>) {
    /**
     * Null until attach resolves them.
     */
    private var entityRepository2: Binding<EntityRepository2>? = null
    private var activityLogRepository: Binding<ActivityLogRepository>? = null
    private var associationsRepository: Binding<AssociationsRepository>? = null
    private var fieldsRepository: Binding<EntityFieldsRepository>? = null
    private var supertype: Binding<FileUploadActivity<*>>? = null

    override fun attach(linker: Linker?) {
        // Each "?: return" stops at the first binding the linker returns as null, leaving that
        // field and the ones after it unset.
        entityRepository2 = linker!!.requestBinding("com.renratia.android.data.repositories.EntityRepository2", EntityActivity::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        activityLogRepository = linker!!.requestBinding("com.renratia.android.data.repositories.ActivityLogRepository", EntityActivity::class.java, javaClass.classLoader) as Binding<ActivityLogRepository>? ?: return
        associationsRepository = linker!!.requestBinding("com.renratia.android.data.repositories.AssociationsRepository", EntityActivity::class.java, javaClass.classLoader) as Binding<AssociationsRepository>? ?: return
        fieldsRepository = linker!!.requestBinding("com.renratia.android.data.repositories.EntityFieldsRepository", EntityActivity::class.java, javaClass.classLoader) as Binding<EntityFieldsRepository>? ?: return
        supertype = linker!!.requestBinding("members/com.renratia.android.ui.screens.common.activities.FileUploadActivity", EntityActivity::class.java, javaClass.classLoader, false, true) as Binding<FileUploadActivity<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
        // All five go into the members-injection set; none are added to getBindings.
        injectMembersBindings!!.add(entityRepository2 as Binding<*>)
        injectMembersBindings!!.add(activityLogRepository as Binding<*>)
        injectMembersBindings!!.add(associationsRepository as Binding<*>)
        injectMembersBindings!!.add(fieldsRepository as Binding<*>)
        injectMembersBindings!!.add(supertype as Binding<*>)
    }

    /**
     * The activity's own fields are set first, then the FileUploadActivity binding injects the
     * inherited members.
     */
    override fun injectMembers(`object`: EntityActivity?) {
        `object`!!.entityRepository2 = entityRepository2!!.get()
        `object`!!.activityLogRepository = activityLogRepository!!.get()
        `object`!!.associationsRepository = associationsRepository!!.get()
        `object`!!.fieldsRepository = fieldsRepository!!.get()
        supertype!!.injectMembers(`object`)
    }

    /**
     * Creates a new activity with its no-argument constructor and injects it before returning it.
     */
    override fun get(): EntityActivity {
        val result = EntityActivity()
        injectMembers(result)
        return result
    }
}
