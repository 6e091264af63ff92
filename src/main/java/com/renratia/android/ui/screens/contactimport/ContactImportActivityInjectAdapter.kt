/*
 * Supplies and member-injects ContactImportActivity through Dagger's Binding. attach resolves a
 * binding for ContactRepository and the members binding of BaseActivity, and getDependencies
 * reports both as members-injection dependencies. get creates the activity and injects it. attach
 * must run before get or injectMembers, because their !! reads throw otherwise.
 */
package com.renratia.android.ui.screens.contactimport

import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

class `ContactImportActivity$$InjectAdapter`: Binding<ContactImportActivity>("com.renratia.android.ui.screens.contactimport.ContactImportActivity", "members/com.renratia.android.ui.screens.contactimport.ContactImportActivity", false, ContactImportActivity::class.java) {
   private var contactRepository:Binding<ContactRepository>? = null
   private var supertype:Binding<BaseActivity<*>>? = null
   override fun attach(linker:Linker) {
    this.contactRepository = linker.requestBinding("com.renratia.android.data.repositories.ContactRepository",ContactImportActivity::class.java, this.javaClass.classLoader) as Binding<ContactRepository>? ?: return
    // The members/ key requests BaseActivity's member injector rather than a provider of
    // instances.
    this.supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity",ContactImportActivity::class.java,this.javaClass.classLoader,false,true) as Binding<BaseActivity<*>>? ?: return
   }

   override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
    injectMembersBindings.add(this.contactRepository)
    injectMembersBindings.add(this.supertype)
   }

   override fun get():ContactImportActivity {
    return ContactImportActivity().apply {
      injectMembers(this)
    }
   }

   override fun injectMembers(target:ContactImportActivity) {
    // This class's field is set first, and then the supertype binding fills the BaseActivity
    // fields on the same target.
    target.contactRepository = this.contactRepository!!.get()
    this.supertype!!.injectMembers(target)
   }
}
