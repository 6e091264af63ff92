/*
 * Injects an AgendaAttendeeListActivity for Dagger. attach asks the linker for the Gson,
 * EntityRepository and BaseActivity members bindings, and getDependencies reports them. get or
 * injectMembers then fills the activity's two fields and hands the same object to the BaseActivity
 * binding for its inherited members. attach must run before injectMembers, whose !! calls throw on
 * bindings that were never set.
 */
package com.renratia.android.ui.screens.agendaattendees

import com.google.gson.Gson
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The provide key is the class name and the members key adds the "members/" prefix; false marks
 * the binding as not a singleton.
 */
@Suppress("UNCHECKED_CAST")
class `AgendaAttendeeListActivity$$InjectAdapter` : Binding<AgendaAttendeeListActivity>("com.renratia.android.ui.screens.agendaattendees.AgendaAttendeeListActivity", "members/com.renratia.android.ui.screens.agendaattendees.AgendaAttendeeListActivity", false, AgendaAttendeeListActivity::class.java) {
  private var entityDeserializingGson: Binding<Gson>? = null
  private var entityRepository: Binding<EntityRepository>? = null
  private var supertype: Binding<BaseActivity<*>>? = null

  override fun attach(linker: Linker) {
    // If a requested binding comes back null, attach returns at that point and every later field
    // stays null.
    entityDeserializingGson = linker.requestBinding("com.google.gson.Gson", AgendaAttendeeListActivity::class.java, javaClass.classLoader) as Binding<Gson>? ?: return
    entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository", AgendaAttendeeListActivity::class.java, javaClass.classLoader) as Binding<EntityRepository>? ?: return
    // The "members/" key asks for BaseActivity's member injection rather than a provider of
    // BaseActivity.
    supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", AgendaAttendeeListActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return
  }

  /**
   * Only the members-injection set is filled, with all three bindings; a null set throws at the
   * !!.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
    injectMembersBindings!!.add(entityDeserializingGson)
    injectMembersBindings.add(entityRepository)
    injectMembersBindings.add(supertype)
  }

  override fun get(): AgendaAttendeeListActivity {
    val result = AgendaAttendeeListActivity()
    // get builds with the no-argument constructor and injects, so the returned activity already
    // has its fields.
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: AgendaAttendeeListActivity) {
    `object`.entityDeserializingGson = entityDeserializingGson!!.get()
    `object`.entityRepository = entityRepository!!.get()
    // The subclass fields are assigned before the supertype binding runs on the same object.
    supertype!!.injectMembers(`object`)
  }
}
