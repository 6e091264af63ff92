/*
 * Supplies and injects the members of ActivityLogDetailsActivity for Dagger's Linker. attach
 * requests one Binding per injected field, plus a members binding for BaseActivity, and
 * getDependencies reports them all. injectMembers copies each binding's value into the matching
 * lateinit field before handing the object to the BaseActivity binding. attach must run before the
 * other methods, since they read the fields it assigns.
 */
package com.renratia.android.ui.screens.activitylog.activities

import com.google.gson.Gson
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding that provides and injects the members of ActivityLogDetailsActivity
 */
class `ActivityLogDetailsActivity$$InjectAdapter` : Binding<ActivityLogDetailsActivity>(
    "com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity",
    "members/com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity",
    false,
    ActivityLogDetailsActivity::class.java
) {

    /**
     * Each field holds the binding for one injected member of the activity, keyed by its type
     * name; supertype covers BaseActivity's own members.
     */
    private lateinit var entityDeserializingGson: Binding<Gson>
    private lateinit var filesRepository: Binding<FilesRepository>
    private lateinit var emailRepository: Binding<EmailRepository>
    private lateinit var entityRepository: Binding<EntityRepository>
    private lateinit var commentsRepository: Binding<CommentsRepository>
    private lateinit var activityLogRepository: Binding<ActivityLogRepository>
    private lateinit var supertype: Binding<BaseActivity<*>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {

        // A null binding ends attach at once, leaving this field and every later field unassigned.
        entityDeserializingGson =
            linker.requestBinding("com.google.gson.Gson", ActivityLogDetailsActivity::class.java, javaClass.classLoader) as Binding<Gson>? ?: return
        filesRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.FilesRepository",
            ActivityLogDetailsActivity::class.java,
            javaClass.classLoader
        ) as Binding<FilesRepository>? ?: return
        emailRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.EmailRepository",
            ActivityLogDetailsActivity::class.java,
            javaClass.classLoader
        ) as Binding<EmailRepository>? ?: return
        entityRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.EntityRepository",
            ActivityLogDetailsActivity::class.java,
            javaClass.classLoader
        ) as Binding<EntityRepository>? ?: return
        commentsRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.CommentsRepository",
            ActivityLogDetailsActivity::class.java,
            javaClass.classLoader
        ) as Binding<CommentsRepository>? ?: return
        activityLogRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.ActivityLogRepository",
            ActivityLogDetailsActivity::class.java,
            javaClass.classLoader
        ) as Binding<ActivityLogRepository>? ?: return
        // The members/ prefix requests member injection for BaseActivity rather than a way to
        // construct one.
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.activities.BaseActivity",
            ActivityLogDetailsActivity::class.java,
            javaClass.classLoader,
            false,
            true
        ) as Binding<BaseActivity<*>>? ?: return
    }

    /**
     * All seven bindings go into injectMembersBindings and none into getBindings, because the
     * activity's injected values are all fields rather than constructor arguments.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(entityDeserializingGson)
        injectMembersBindings.add(filesRepository)
        injectMembersBindings.add(emailRepository)
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(commentsRepository)
        injectMembersBindings.add(activityLogRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): ActivityLogDetailsActivity {
        // The activity is built with its no-argument constructor and then filled by injectMembers.
        val result = ActivityLogDetailsActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: ActivityLogDetailsActivity) {
        `object`.entityDeserializingGson = entityDeserializingGson.get()
        `object`.filesRepository = filesRepository.get()
        `object`.emailRepository = emailRepository.get()
        `object`.entityRepository = entityRepository.get()
        `object`.commentsRepository = commentsRepository.get()
        `object`.activityLogRepository = activityLogRepository.get()
        // The BaseActivity binding runs after this class's fields are set, so the base class
        // members are injected last.
        supertype.injectMembers(`object`)
    }

}
