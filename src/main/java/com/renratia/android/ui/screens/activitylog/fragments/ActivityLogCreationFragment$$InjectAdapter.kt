/*
 * Provides Dagger's binding for ActivityLogCreationFragment. attach resolves bindings for five
 * repositories, plus the members binding of BaseActivityLogFragment. getDependencies reports all
 * six bindings as members-injection dependencies. injectMembers fills the fragment's fields from
 * those bindings, and get builds a fragment and injects it. attach must run before any other
 * method, because the lateinit fields are only assigned there.
 */
package com.renratia.android.ui.screens.activitylog.fragments

import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.FilesRepository

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding that creates and injects [ActivityLogCreationFragment]; looked up by its class name.
 */
@Suppress("UNCHECKED_CAST")
class `ActivityLogCreationFragment$$InjectAdapter` : Binding<ActivityLogCreationFragment>("com.renratia.android.ui.screens.activitylog.fragments.ActivityLogCreationFragment", "members/com.renratia.android.ui.screens.activitylog.fragments.ActivityLogCreationFragment", false, ActivityLogCreationFragment::class.java) {

  /**
   * Each of these fields stays unset until attach assigns it, so reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var filesRepository: Binding<FilesRepository>
  private lateinit var emailRepository: Binding<EmailRepository>
  private lateinit var entityRepository: Binding<EntityRepository>
  private lateinit var commentsRepository: Binding<CommentsRepository>
  private lateinit var activityLogRepository: Binding<ActivityLogRepository>
  private lateinit var supertype: Binding<BaseActivityLogFragment<*>>

  override fun attach(linker: Linker) {
    // A null result returns from attach at once, which leaves this field and every later field
    // unassigned.
    filesRepository = linker.requestBinding("com.renratia.android.data.repositories.FilesRepository", ActivityLogCreationFragment::class.java, javaClass.classLoader) as Binding<FilesRepository>? ?: return
    emailRepository = linker.requestBinding("com.renratia.android.data.repositories.EmailRepository", ActivityLogCreationFragment::class.java, javaClass.classLoader) as Binding<EmailRepository>? ?: return
    entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository", ActivityLogCreationFragment::class.java, javaClass.classLoader) as Binding<EntityRepository>? ?: return
    commentsRepository = linker.requestBinding("com.renratia.android.data.repositories.CommentsRepository", ActivityLogCreationFragment::class.java, javaClass.classLoader) as Binding<CommentsRepository>? ?: return
    activityLogRepository = linker.requestBinding("com.renratia.android.data.repositories.ActivityLogRepository", ActivityLogCreationFragment::class.java, javaClass.classLoader) as Binding<ActivityLogRepository>? ?: return
    // The "members/" key asks for the base class's field-injection binding, not for a way to
    // construct it.
    supertype = linker.requestBinding("members/com.renratia.android.ui.screens.activitylog.fragments.BaseActivityLogFragment", ActivityLogCreationFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseActivityLogFragment<*>>? ?: return
  }

  /**
   * getBindings is ignored, because every dependency is used only for members injection.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>) {
    injectMembersBindings.add(filesRepository)
    injectMembersBindings.add(emailRepository)
    injectMembersBindings.add(entityRepository)
    injectMembersBindings.add(commentsRepository)
    injectMembersBindings.add(activityLogRepository)
    injectMembersBindings.add(supertype)
  }

  /**
   * The fragment is made with its no-argument constructor, so none of its arguments are set here.
   */
  override fun get(): ActivityLogCreationFragment {
    return ActivityLogCreationFragment().also {
      injectMembers(it)
    }
  }

  /**
   * The fragment's own fields are filled first, and then the base class injects its fields into
   * the same instance.
   */
  override fun injectMembers(target: ActivityLogCreationFragment) {
    target.filesRepository = filesRepository.get()
    target.emailRepository = emailRepository.get()
    target.entityRepository = entityRepository.get()
    target.commentsRepository = commentsRepository.get()
    target.activityLogRepository = activityLogRepository.get()
    supertype.injectMembers(target)
  }
}
