/*
 * Lets the Dagger linker create and field-inject ContactImportService. attach resolves the
 * repository and analytics-tracker bindings, and getDependencies reports them as members-injection
 * dependencies. get builds the service with its no-argument constructor and then fills both fields
 * through injectMembers. attach must therefore have succeeded before get or injectMembers runs,
 * since both dereference the bindings with !!.
 */
package com.renratia.android.services

import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.utils.analytics.AnalyticsTracker
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Provides the bindings for the [ContactImportService] constructor and its injected members.
 */
class `ContactImportService$$InjectAdapter` : Binding<ContactImportService>("com.renratia.android.services.ContactImportService", "members/com.renratia.android.services.ContactImportService", false, ContactImportService::class.java) {
  private var contactRepository: Binding<ContactRepository>? = null
  private var analyticsTracker: Binding<AnalyticsTracker>? = null

  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: Linker) {
    // If the linker returns null, the method returns at once and the tracker binding below stays
    // unset.
    contactRepository = linker.requestBinding("com.renratia.android.data.repositories.ContactRepository", ContactImportService::class.java, javaClass.classLoader) as Binding<ContactRepository>? ?: return
    analyticsTracker = linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", ContactImportService::class.java, javaClass.classLoader) as Binding<AnalyticsTracker>? ?: return
  }

  /**
   * Both bindings go only into the members set, because the constructor takes no arguments.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
    injectMembersBindings.add(contactRepository)
    injectMembersBindings.add(analyticsTracker)
  }

  override fun get(): ContactImportService {
    val result = ContactImportService()
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: ContactImportService) {
    `object`.contactRepository = contactRepository!!.get()
    `object`.analyticsTracker = analyticsTracker!!.get()
  }
}
