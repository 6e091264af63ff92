/*
 * Dagger 1 member-injection binding for PipelineRecordStatusActivity, keyed by the class name for
 * provision and by "members/" plus the class name for injection, and not a singleton. attach looks
 * up bindings for the two repositories and for BaseActivity's members, and getDependencies reports
 * all three to the linker. injectMembers sets the repositories and then hands the activity to the
 * supertype binding. The linker must call attach before get or injectMembers, because the lateinit
 * fields are assigned only there.
 */
package com.renratia.android.ui.screens.pipelinerecordstatus

import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding

/**
 * PipelineRecordStatusActivity's member injection adapter
 */
class `PipelineRecordStatusActivity$$InjectAdapter`(
) : dagger.internal.Binding<PipelineRecordStatusActivity>("com.renratia.android.ui.screens.pipelinerecordstatus.PipelineRecordStatusActivity", "members/com.renratia.android.ui.screens.pipelinerecordstatus.PipelineRecordStatusActivity", false, PipelineRecordStatusActivity::class.java) {

    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var activityLogRepository : Binding<ActivityLogRepository>
    private lateinit var supertype: Binding<BaseActivity<*>>

    override fun attach(binder: dagger.internal.Linker)
    {
        // Each lookup returns early on null, leaving the remaining fields unassigned; reading an
        // unassigned lateinit field later throws UninitializedPropertyAccessException.
        entityRepository = binder.requestBinding("com.renratia.android.data.repositories.EntityRepository2", PipelineRecordStatusActivity::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        activityLogRepository = binder.requestBinding("com.renratia.android.data.repositories.ActivityLogRepository", PipelineRecordStatusActivity::class.java, javaClass.classLoader) as Binding<ActivityLogRepository>? ?: return
        // Requests BaseActivity's members binding rather than an instance, so the inherited
        // @Inject fields are filled too.
        supertype = binder.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", PipelineRecordStatusActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return
    }

    /**
     * All three are members dependencies; nothing is added to getBindings.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(activityLogRepository)
        injectMembersBindings.add(supertype)
    }


    /**
     * Builds a new activity directly, then fills it through the same path as injectMembers.
     */
    override fun get(): PipelineRecordStatusActivity {
        val result = PipelineRecordStatusActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(activity: PipelineRecordStatusActivity) {
        activity.entityRepository = entityRepository.get()
        activity.activityLogRepository = activityLogRepository.get()

        // The subclass fields are set first, then the supertype binding fills the inherited ones.
        supertype.injectMembers(activity)
    }
}
