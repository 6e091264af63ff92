/*
 * Builds AddressSearchActivity instances for a dagger.internal Linker and fills their injected
 * fields. attach looks up a Gson binding and the members binding of BaseActivity. getDependencies
 * reports both bindings as member-injection dependencies. injectMembers sets the activity's Gson
 * field and then hands the object to the BaseActivity binding. attach has to run before the other
 * methods, because both fields are lateinit.
 */
package com.renratia.android.ui.activities

import dagger.internal.Binding
import dagger.internal.Linker

class `AddressSearchActivity$$InjectAdapter` : Binding<AddressSearchActivity>("com.renratia.android.ui.activities.AddressSearchActivity", "members/com.renratia.android.ui.activities.AddressSearchActivity", false, com.renratia.android.ui.activities.AddressSearchActivity::class.java) {
  private lateinit var  entityDeserializingGson : Binding<com.google.gson.Gson>
  private lateinit var  supertype : Binding<com.renratia.android.ui.activities.BaseActivity>

  override fun attach(linker: Linker) {
      // If the linker returns null, attach returns at this point and neither field is assigned.
      entityDeserializingGson = linker.requestBinding("com.google.gson.Gson", AddressSearchActivity::class.java, javaClass.classLoader) as Binding<com.google.gson.Gson>? ?: return
    supertype = linker.requestBinding("members/com.renratia.android.ui.activities.BaseActivity", AddressSearchActivity::class.java, javaClass.classLoader, false, true) as Binding<com.renratia.android.ui.activities.BaseActivity>? ?: return
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
             injectMembersBindings.add(entityDeserializingGson)
    injectMembersBindings.add(supertype)
  }

  override fun get(): AddressSearchActivity {
      return AddressSearchActivity().also {
          injectMembers(it)
      }
  }

  override fun injectMembers(parameter: AddressSearchActivity) {
      parameter.entityDeserializingGson = entityDeserializingGson.get()
    // The subclass field is set first, and then BaseActivity's own injected members are filled
    // through its binding.
    supertype.injectMembers(parameter)
  }

}
