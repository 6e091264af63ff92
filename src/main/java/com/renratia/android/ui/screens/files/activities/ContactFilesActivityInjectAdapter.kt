/*
 * Wires dependency injection for ContactFilesActivity. attach asks the Linker for bindings of the
 * three repositories and for the members binding of BaseActivity. getDependencies reports all four
 * as members-injection dependencies. injectMembers fills the activity's three @Inject fields from
 * those bindings and lets the BaseActivity binding inject the inherited members. get builds a new
 * activity and injects it the same way.
 */
package com.renratia.android.ui.screens.files.activities

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger 1 adapter for [ContactFilesActivity]; it is looked up by its class name.
 */
class `ContactFilesActivity$$InjectAdapter` : Binding<ContactFilesActivity>
(
    "com.renratia.android.ui.screens.files.activities.ContactFilesActivity",
    "members/com.renratia.android.ui.screens.files.activities.ContactFilesActivity",
    false,
    ContactFilesActivity::class.java
) {

  private val classLoader: ClassLoader
    get() = javaClass.classLoader

  private lateinit var authRepository: Binding<AuthRepository>
  private lateinit var fileRepository: Binding<FilesRepository>
  private lateinit var contactRepository: Binding<ContactRepository>
  private lateinit var supertype: Binding<BaseActivity<*>>

  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: Linker) {
    // A null result from the linker ends attach early, leaving this field and the later lateinit
    // fields unset; reading them afterwards in getDependencies or injectMembers would throw.
    authRepository = linker.requestBinding(
        AuthRepository::class.java.name, ContactFilesActivity::class.java, classLoader
    ) as Binding<AuthRepository>? ?: return
    fileRepository = linker.requestBinding(
        FilesRepository::class.java.name, ContactFilesActivity::class.java, classLoader
    ) as Binding<FilesRepository>? ?: return
    contactRepository = linker.requestBinding(
        ContactRepository::class.java.name, ContactFilesActivity::class.java, classLoader
    ) as Binding<ContactRepository>? ?: return

    // This binding is requested by its members/ key, so it injects the fields BaseActivity
    // declares rather than supplying a constructed instance.
    supertype = linker.requestBinding(
        "members/com.renratia.android.ui.screens.base.activities.BaseActivity",
        ContactFilesActivity::class.java, classLoader, false, true
    ) as Binding<BaseActivity<*>>? ?: return
  }

  override fun getDependencies(
    getBindings: MutableSet<Binding<*>>,
    injectMembersBindings: MutableSet<Binding<*>>
  ) {

    injectMembersBindings.add(authRepository)
    injectMembersBindings.add(fileRepository)
    injectMembersBindings.add(contactRepository)
    injectMembersBindings.add(supertype)
  }

  override fun get(): ContactFilesActivity {
    val result = ContactFilesActivity()
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: ContactFilesActivity) {
    `object`.authRepository = authRepository.get()
    `object`.fileRepository = fileRepository.get()
    `object`.contactRepository = contactRepository.get()
    // The subclass fields are set first, and then the superclass binding injects the inherited
    // ones.
    supertype.injectMembers(`object`)
  }
}
