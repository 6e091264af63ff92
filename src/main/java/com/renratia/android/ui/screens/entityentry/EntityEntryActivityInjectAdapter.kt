/*
 * Supplies EntityEntryActivity to the Dagger object graph under its class name and its members
 * key. In attach, the linker resolves bindings for the three repositories and for the BaseActivity
 * members. getDependencies then reports all four as member-injection dependencies, and
 * injectMembers takes an instance from each binding for the activity's fields. attach must finish
 * before getDependencies, get or injectMembers runs.
 */
package com.renratia.android.ui.screens.entityentry

import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Injection adapter for [EntityEntryActivity]
 * Injects the repositories and then the [BaseActivity] members.
 */
class `EntityEntryActivity$$InjectAdapter` : Binding<EntityEntryActivity>(
    "com.renratia.android.ui.screens.entityentry.EntityEntryActivity",
    "members/com.renratia.android.ui.screens.entityentry.EntityEntryActivity",
    false,
    EntityEntryActivity::class.java
) {
    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var activityLogRepository: Binding<ActivityLogRepository>
    private lateinit var fieldsCollectionRepository: Binding<EntityFieldsRepository>
    private lateinit var supertype: Binding<BaseActivity<EntityEntryControllerViewModel>>

    /**
     * A requestBinding result of null makes attach return at that point. That field and every
     * later one stay uninitialized, so using them afterwards throws
     * UninitializedPropertyAccessException.
     */
    override fun attach(linker: Linker) {
        entityRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.EntityRepository2",
            EntityEntryActivity::class.java,
            javaClass.classLoader
        ) as Binding<EntityRepository2>? ?: return
        activityLogRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.ActivityLogRepository",
            EntityEntryActivity::class.java,
            javaClass.classLoader
        ) as Binding<ActivityLogRepository>? ?: return
        fieldsCollectionRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.EntityFieldsRepository",
            EntityEntryActivity::class.java,
            javaClass.classLoader
        ) as Binding<EntityFieldsRepository>? ?: return
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.activities.BaseActivity",
            EntityEntryActivity::class.java,
            javaClass.classLoader,
            false, true
        ) as Binding<BaseActivity<EntityEntryControllerViewModel>>? ?: return
    }

    /**
     * All four bindings are member-injection dependencies. getBindings stays empty because get
     * builds the activity with its no-argument constructor.
     */
    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(activityLogRepository)
        injectMembersBindings.add(fieldsCollectionRepository)
        injectMembersBindings.add(supertype)
    }

    /**
     * Builds the activity with its no-argument constructor, then fills its injected members.
     */
    override fun get(): EntityEntryActivity {
        val result = EntityEntryActivity()
        injectMembers(result)
        return result
    }

    /**
     * The activity's own repositories are set before the BaseActivity members are injected through
     * the supertype binding.
     */
    override fun injectMembers(activity: EntityEntryActivity) {
        activity.entityRepository = entityRepository.get()
        activity.activityLogRepository = activityLogRepository.get()
        activity.fieldsCollectionRepository = fieldsCollectionRepository.get()
        supertype.injectMembers(activity)
    }
}
