/*
 * Wires FilesListFragment into a Dagger Linker-based graph. attach looks up the three repository
 * bindings and the BaseFragment members binding by key; if any lookup yields null, it returns
 * early and the later fields stay unset. injectMembers copies each repository into the fragment
 * and then passes the fragment on to the base binding. get builds a new fragment and injects it,
 * and getDependencies reports all four bindings as members dependencies.
 */
package com.renratia.android.ui.screens.files.fragments

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

class `FilesListFragment$$InjectAdapter` : Binding<FilesListFragment>("com.renratia.android.ui.screens.files.fragments.FilesListFragment", "members/com.renratia.android.ui.screens.files.fragments.FilesListFragment", false, FilesListFragment::class.java) {
   private lateinit var authRepository : Binding<AuthRepository>
   private lateinit var fileRepository : Binding<FilesRepository>
   private lateinit var contactRepository : Binding<ContactRepository>
   private lateinit var supertype : Binding<BaseFragment<*>>
   


   @Suppress("UNCHECKED_CAST")
   override fun attach(linker: Linker) {
      authRepository = linker.requestBinding("com.renratia.android.data.repositories.AuthRepository", FilesListFragment::class.java, javaClass.classLoader) as Binding<AuthRepository>? ?: return
      fileRepository = linker.requestBinding("com.renratia.android.data.repositories.FilesRepository", FilesListFragment::class.java, javaClass.classLoader) as Binding<FilesRepository>? ?: return
      contactRepository = linker.requestBinding("com.renratia.android.data.repositories.ContactRepository", FilesListFragment::class.java, javaClass.classLoader) as Binding<ContactRepository>? ?: return
      // The base class is requested under a members key, so this binding injects BaseFragment's
      // own fields rather than creating an instance.
      supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", FilesListFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseFragment<*>>? ?: return
   }



   override fun get(): FilesListFragment {
       var result: FilesListFragment = FilesListFragment()
      injectMembers(result)
      return result
   }

   override fun injectMembers(`object`: FilesListFragment) {
      `object`.authRepository = authRepository.get()
      `object`.fileRepository = fileRepository.get()
      `object`.contactRepository = contactRepository.get()
      // Base-class fields are injected after this class's three repositories are set.
      supertype.injectMembers(`object`)
   }

   override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      injectMembersBindings.add(authRepository)
      injectMembersBindings.add(fileRepository)
      injectMembersBindings.add(contactRepository)
      injectMembersBindings.add(supertype)
   }
}
