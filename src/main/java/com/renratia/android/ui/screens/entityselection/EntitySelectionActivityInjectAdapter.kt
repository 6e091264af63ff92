/*
 * Injects EntitySelectionActivity's members through Dagger's older Binding and Linker API. attach
 * asks the linker for the SuggestionsRepository binding and for BaseActivity's members binding.
 * getDependencies reports both as members-injection dependencies. injectMembers sets the
 * repository, then lets the supertype binding fill BaseActivity's fields. attach must run before
 * get or injectMembers, because both read these bindings with !!.
 */
package com.renratia.android.ui.screens.entityselection

import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

class `EntitySelectionActivity$$InjectAdapter` :
    Binding<EntitySelectionActivity>("com.renratia.android.ui.screens.entityselection.EntitySelectionActivity", "members/com.renratia.android.ui.screens.entityselection.EntitySelectionActivity", false, EntitySelectionActivity::class.java) {
  private var suggestionsRepository: Binding<SuggestionsRepository>? = null
  private var supertype: Binding<BaseActivity<*>>? = null

  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: Linker) {
    // If the linker returns null, attach stops before requesting the supertype binding.
    suggestionsRepository = linker.requestBinding("com.renratia.android.data.repositories.SuggestionsRepository", EntitySelectionActivity::class.java, javaClass.classLoader) as Binding<SuggestionsRepository>? ?: return
    supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", EntitySelectionActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
    injectMembersBindings.add(suggestionsRepository)
    injectMembersBindings.add(supertype)
  }

  override fun get(): EntitySelectionActivity {
    // Builds the activity through its no-argument constructor, then fills its fields.
    val result = EntitySelectionActivity()
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: EntitySelectionActivity) {
    `object`.suggestionsRepository = suggestionsRepository!!.get()
    // The superclass fields are filled after this class's own field.
    supertype!!.injectMembers(`object`)
  }

}
