/*
 * Dagger binding that creates FileSharingShortcutEntitySelectionActivity and fills its injected
 * fields. The linker calls attach first, which looks up bindings for the search repository, the
 * analytics tracker and the BaseActivity members injector. getDependencies then reports all three
 * as members-injection dependencies. get and injectMembers use them to populate an instance.
 */
package com.renratia.android.ui.activities

import com.renratia.android.data.repositories.GlobalSearchRepository
import com.renratia.android.utils.analytics.AnalyticsTracker
import dagger.internal.Binding
import dagger.internal.Linker
import com.renratia.android.ui.screens.base.activities.BaseActivity

@Suppress("UNCHECKED_CAST")
class `FileSharingShortcutEntitySelectionActivity$$InjectAdapter` : Binding<FileSharingShortcutEntitySelectionActivity>("com.renratia.android.ui.activities.FileSharingShortcutEntitySelectionActivity", "members/com.renratia.android.ui.activities.FileSharingShortcutEntitySelectionActivity", false, FileSharingShortcutEntitySelectionActivity::class.java) {

  private lateinit var globalSearchRepository : Binding<GlobalSearchRepository>

  private lateinit var analyticsTracker : Binding<AnalyticsTracker>

  private lateinit var supertype : Binding<BaseActivity>

  override fun attach(linker: Linker) {
    // If any lookup returns null, attach stops at that step, so the fields after it stay unset.
    globalSearchRepository = linker.requestBinding("com.renratia.android.data.repositories.GlobalSearchRepository", FileSharingShortcutEntitySelectionActivity::class.java, javaClass.classLoader) as Binding<GlobalSearchRepository>? ?: return
    analyticsTracker = linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", FileSharingShortcutEntitySelectionActivity::class.java, javaClass.classLoader) as Binding<AnalyticsTracker>? ?: return
    // The members/ key requests the binding that injects the fields declared on BaseActivity
    // itself.
    supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", FileSharingShortcutEntitySelectionActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity>? ?: return
  }


  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    injectMembersBindings.add(globalSearchRepository)
    injectMembersBindings.add(analyticsTracker)
    injectMembersBindings.add(supertype)
  }

  override fun get(): FileSharingShortcutEntitySelectionActivity {
    val result : FileSharingShortcutEntitySelectionActivity = FileSharingShortcutEntitySelectionActivity()
    injectMembers(result)
    return result
  }

  /**
   * This class's own two fields are set first, then the supertype binding fills the fields
   * inherited from BaseActivity.
   */
  override fun injectMembers(`object`: FileSharingShortcutEntitySelectionActivity) {
    `object`.globalSearchRepository = globalSearchRepository.get()
    `object`.analyticsTracker = analyticsTracker.get()
    supertype.injectMembers(`object`)
  }

}
