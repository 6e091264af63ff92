/*
 * Dagger binding that builds and member-injects ContactImportSummaryFragment. attach must run
 * first because it fills the two lateinit binding fields that every later call reads.
 * getDependencies reports both bindings as members-injection dependencies. get creates a fragment
 * with the no-argument constructor and passes it through injectMembers. That method sets the
 * repository field and then hands the instance to the BaseFragment members binding.
 */
package com.renratia.android.ui.screens.contactimport.importsummary

import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment

import dagger.internal.Binding
import dagger.internal.Linker

class `ContactImportSummaryFragment$$InjectAdapter` : Binding<ContactImportSummaryFragment>(
  "com.renratia.android.ui.screens.contactimport.importsummary.ContactImportSummaryFragment",
  "members/com.renratia.android.ui.screens.contactimport.importsummary.ContactImportSummaryFragment", false,
  ContactImportSummaryFragment::class.java)
{
  private lateinit var contactRepository: Binding<ContactRepository>
  private lateinit var supertype: Binding<BaseFragment<*>>

  /**
   * If a requested binding comes back null, the method returns early and any fields not yet
   * assigned stay uninitialized.
   */
  override fun attach(linker: Linker) {
    this.contactRepository = linker.requestBinding("com.renratia.android.data.repositories.ContactRepository",
      ContactImportSummaryFragment::class.java, javaClass.classLoader) as Binding<ContactRepository>? ?: return
    this.supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment",
      ContactImportSummaryFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseFragment<*>>? ?: return
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    injectMembersBindings.add(this.contactRepository)
    injectMembersBindings.add(this.supertype)
  }

  override fun get(): ContactImportSummaryFragment {
    val result = ContactImportSummaryFragment()
    injectMembers(result)
    return result
  }

  override fun injectMembers(instance: ContactImportSummaryFragment) {
    // The fragment's own field is set first, and then the supertype binding injects the members
    // declared in BaseFragment.
    instance.contactRepository = this.contactRepository.get()
    this.supertype.injectMembers(instance)
  }
}
