/*
 * Handles Dagger member injection for ActivityLogNoteCreationFragment. attach asks the linker for
 * one binding per repository plus the members binding of BaseActivityLogFragment, and stores them
 * in fields. getDependencies reports all of them as member-injection dependencies. injectMembers
 * copies each repository into the fragment's matching field, then lets the base binding fill the
 * inherited members. get builds a new fragment and runs that injection, so attach must have run
 * before injectMembers or get, which dereference the stored bindings with !!.
 */
package com.renratia.android.ui.screens.activitylog.fragments

import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.FilesRepository

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its generated class name.
class `ActivityLogNoteCreationFragment$$InjectAdapter` : Binding<ActivityLogNoteCreationFragment>(
    "com.renratia.android.ui.screens.activitylog.fragments.ActivityLogNoteCreationFragment",
    "members/com.renratia.android.ui.screens.activitylog.fragments.ActivityLogNoteCreationFragment", false,
    ActivityLogNoteCreationFragment::class.java) {
    /**
     * Each field holds a linker binding set by attach and stays null until then; injectMembers
     * calls get on it once for each fragment it injects.
     */
    private var filesRepository: Binding<FilesRepository>? = null
    private var emailRepository: Binding<EmailRepository>? = null
    private var entityRepository: Binding<EntityRepository>? = null
    private var commentsRepository: Binding<CommentsRepository>? = null
    private var activityLogRepository: Binding<ActivityLogRepository>? = null
    /**
     * The base class is requested under its members key rather than its plain class key, so this
     * binding fills inherited fields on an existing instance.
     */
    private var supertype: Binding<BaseActivityLogFragment<*>>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Each request is keyed by the fully qualified class name, with the fragment as the
        // requesting class; if any request returns null, attach returns at once and the fields
        // after it stay null.
        filesRepository = linker.requestBinding("com.renratia.android.data.repositories.FilesRepository", ActivityLogNoteCreationFragment::class.java, javaClass.classLoader) as Binding<FilesRepository>? ?: return
        emailRepository = linker.requestBinding("com.renratia.android.data.repositories.EmailRepository", ActivityLogNoteCreationFragment::class.java, javaClass.classLoader) as Binding<EmailRepository>? ?: return
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository", ActivityLogNoteCreationFragment::class.java, javaClass.classLoader) as Binding<EntityRepository>? ?: return
        commentsRepository = linker.requestBinding("com.renratia.android.data.repositories.CommentsRepository", ActivityLogNoteCreationFragment::class.java, javaClass.classLoader) as Binding<CommentsRepository>? ?: return
        activityLogRepository = linker.requestBinding("com.renratia.android.data.repositories.ActivityLogRepository", ActivityLogNoteCreationFragment::class.java, javaClass.classLoader) as Binding<ActivityLogRepository>? ?: return
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.activitylog.fragments.BaseActivityLogFragment", ActivityLogNoteCreationFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseActivityLogFragment<*>>? ?: return
    }

    /**
     * All six bindings go into injectMembersBindings and none into getBindings, because the
     * fragment only receives them through its fields.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(filesRepository)
        injectMembersBindings.add(emailRepository)
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(commentsRepository)
        injectMembersBindings.add(activityLogRepository)
        injectMembersBindings.add(supertype)
    }

    /**
     * The subclass fields are set first, then the base binding injects inherited members into the
     * same instance; a binding that attach left null makes its !! throw here.
     */
    override fun injectMembers(`object`: ActivityLogNoteCreationFragment) {
        `object`.filesRepository = filesRepository!!.get()
        `object`.emailRepository = emailRepository!!.get()
        `object`.entityRepository = entityRepository!!.get()
        `object`.commentsRepository = commentsRepository!!.get()
        `object`.activityLogRepository = activityLogRepository!!.get()
        supertype!!.injectMembers(`object`)
    }

    /**
     * Uses the no-argument constructor, so no arguments from newInstance are attached to a
     * fragment built this way.
     */
    override fun get(): ActivityLogNoteCreationFragment {
        val result = ActivityLogNoteCreationFragment()
        injectMembers(result)
        return result
    }

}
