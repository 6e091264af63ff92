/*
 * Wires field injection for EmailStuffActivity through the binding linker. attach looks up one
 * binding for each of the three repositories and one for the members of the FileUploadActivity
 * supertype. getDependencies reports all four bindings as members-injection dependencies.
 * injectMembers copies a value from each repository binding into the activity, then lets the
 * supertype binding fill the supertype's own fields. attach must run before the other two methods,
 * because they dereference the stored bindings with !!.
 */
package com.renratia.android.ui.screens.emailcomposer

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.common.activities.FileUploadActivity
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Injects the repositories of EmailStuffActivity and the members of its FileUploadActivity supertype.
 */
public final class `EmailStuffActivity$$InjectAdapter` : Binding<EmailStuffActivity>(null, "members/com.renratia.android.ui.screens.emailcomposer.EmailStuffActivity", false, EmailStuffActivity::class.java) {
 /**
  * Each of these four fields stays null until attach stores the binding that the linker returned
  * for it.
  */
 private  var authRepository: Binding<AuthRepository>? = null
 private  var emailRepository: Binding<EmailRepository>? = null
 private  var fileRepository: Binding<FilesRepository>? = null
 private  var supertype: Binding<FileUploadActivity<*>>? = null
  /**
   * Each lookup is keyed by the fully qualified type name, with EmailStuffActivity named as the
   * class that needs it. If a request yields null, the method returns at that point and the
   * remaining fields stay unassigned.
   */
  override fun attach(linker : Linker) {
    authRepository = linker.requestBinding("com.renratia.android.data.repositories.AuthRepository", EmailStuffActivity::class.java, javaClass.classLoader) as Binding<AuthRepository>? ?: return
    emailRepository = linker.requestBinding("com.renratia.android.data.repositories.EmailRepository", EmailStuffActivity::class.java, javaClass.classLoader) as Binding<EmailRepository>? ?: return
    fileRepository = linker.requestBinding("com.renratia.android.data.repositories.FilesRepository", EmailStuffActivity::class.java, javaClass.classLoader) as Binding<FilesRepository>? ?: return
    // The supertype is requested under its members/ key, so this binding injects the fields
    // declared on FileUploadActivity.
    supertype = linker.requestBinding("members/com.renratia.android.ui.screens.common.activities.FileUploadActivity", EmailStuffActivity::class.java, javaClass.classLoader, false, true) as Binding<FileUploadActivity<*>>? ?: return
  }
  /**
   * All four bindings go into injectMembersBindings and none into getBindings.
   */
  override fun getDependencies(getBindings : MutableSet<Binding<*>>, injectMembersBindings : MutableSet<Binding<*>>) {
    injectMembersBindings.add(authRepository!!)
    injectMembersBindings.add(emailRepository!!)
    injectMembersBindings.add(fileRepository!!)
    injectMembersBindings.add(supertype!!)
  }
  override fun injectMembers(emailStuffActivity : EmailStuffActivity) {
    emailStuffActivity.authRepository = authRepository!!.get()
    emailStuffActivity.emailRepository = emailRepository!!.get()
    emailStuffActivity.fileRepository = fileRepository!!.get()
    // Supertype injection runs after this class's three fields have been assigned.
    supertype!!.injectMembers(emailStuffActivity)
  }
}
