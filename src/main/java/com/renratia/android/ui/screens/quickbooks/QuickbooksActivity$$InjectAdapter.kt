/*
 * Supplies QuickbooksActivity instances to the Dagger linker and fills their injected fields.
 * attach resolves two bindings, the repository and the BaseActivity members binding, so it must
 * run before getDependencies, get and injectMembers use them.
 */
package com.renratia.android.ui.screens.quickbooks

import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger locates this adapter by its class name, so the name must stay as is
@Suppress("UNCHECKED_CAST")
class `QuickbooksActivity$$InjectAdapter` : Binding<QuickbooksActivity>("com.renratia.android.ui.screens.quickbooks.QuickbooksActivity", "members/com.renratia.android.ui.screens.quickbooks.QuickbooksActivity", false, QuickbooksActivity::class.java) {
  private lateinit var associationsRepository: Binding<AssociationsRepository>
  private lateinit var supertype: Binding<BaseActivity<*>>

  override fun attach(linker: Linker) {
    // Resolved with this class's loader and QuickbooksActivity named as the class requiring it. A
    // null result makes attach return before the supertype binding is requested.
    associationsRepository = linker.requestBinding("com.renratia.android.data.repositories.AssociationsRepository", QuickbooksActivity::class.java, javaClass.classLoader) as Binding<AssociationsRepository>? ?: return
    supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", QuickbooksActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    injectMembersBindings.add(associationsRepository)
    injectMembersBindings.add(supertype)
  }

  /**
   * Builds with the no-argument constructor and injects at once, so the returned activity already
   * has its repository.
   */
  override fun get(): QuickbooksActivity {
    val result = QuickbooksActivity()
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: QuickbooksActivity) {
    `object`.associationsRepository = associationsRepository.get()
    // The subclass field is set first, then the BaseActivity members binding fills the
    // superclass's injected fields on the same object.
    supertype.injectMembers(`object`)
  }
}
