/*
 * Wires Dagger 1 member injection into FilesActivity. attach asks the Linker for the three
 * repository bindings and for FileUploadActivity's members binding, and getDependencies reports
 * all four as members-injection dependencies. injectMembers assigns this class's fields and then
 * lets the superclass binding fill its own. attach must complete before get or injectMembers,
 * because the bindings are lateinit.
 */
package com.renratia.android.ui.screens.files.activities

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.common.activities.FileUploadActivity

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Generated injector adapter
 */
class `FilesActivity$$InjectAdapter` : Binding<FilesActivity>("com.renratia.android.ui.screens.files.activities.FilesActivity", "members/com.renratia.android.ui.screens.files.activities.FilesActivity", false, FilesActivity::class.java) {
      private lateinit var authRepository : Binding<AuthRepository>
      private lateinit var fileRepository : Binding<FilesRepository>
      private lateinit var contactRepository : Binding<ContactRepository>
      private lateinit var supertype : Binding<FileUploadActivity<*>>
    
      @Suppress("UNCHECKED_CAST")
      override fun attach(linker: Linker) {
        // A null from requestBinding ends attach early, leaving this and the later bindings unset.
        authRepository = linker.requestBinding("com.renratia.android.data.repositories.AuthRepository", FilesActivity::class.java, javaClass.classLoader) as Binding<AuthRepository>? ?: return
        fileRepository = linker.requestBinding("com.renratia.android.data.repositories.FilesRepository", FilesActivity::class.java, javaClass.classLoader) as Binding<FilesRepository>? ?: return
        contactRepository = linker.requestBinding("com.renratia.android.data.repositories.ContactRepository", FilesActivity::class.java, javaClass.classLoader) as Binding<ContactRepository>? ?: return
        // This is a members-only binding, so it injects the superclass fields without constructing
        // a FileUploadActivity.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.common.activities.FileUploadActivity", FilesActivity::class.java, javaClass.classLoader, false, true) as Binding<FileUploadActivity<*>>? ?: return
      }
    
      /**
       * No bindings go into getBindings, because FilesActivity is built with its no-argument
       * constructor.
       */
      override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(authRepository)
        injectMembersBindings.add(fileRepository)
        injectMembersBindings.add(contactRepository)
        injectMembersBindings.add(supertype)
      }
    
      /**
       * Constructs the activity and injects it in one step.
       */
      override fun get(): FilesActivity {
        val result = FilesActivity()
        injectMembers(result)
        return result
      }
    
      override fun injectMembers(`object`: FilesActivity) {
        `object`.authRepository = authRepository.get()
        `object`.fileRepository = fileRepository.get()
        `object`.contactRepository = contactRepository.get()
        // The superclass fields are injected after this class's three repositories.
        supertype.injectMembers(`object`)
      }
}
