/*
 * Dagger binding that creates a ContactImportListFragment and fills its injected fields. attach
 * must run first, because get and injectMembers both use the two bindings it requests through !!.
 * get builds the fragment with its no-argument constructor and then hands it to injectMembers.
 * injectMembers sets this class's repository field and then lets the BaseFragment members binding
 * inject the inherited fields.
 */
package com.renratia.android.ui.screens.contactimport.importlist

import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment

import dagger.internal.Binding
import dagger.internal.Linker

class `ContactImportListFragment$$InjectAdapter`
    : Binding<ContactImportListFragment>(
    "com.renratia.android.ui.screens.contactimport.importlist.ContactImportListFragment",
    "members/com.renratia.android.ui.screens.contactimport.importlist.ContactImportListFragment",
    false, ContactImportListFragment::class.java
) {
    private var contactRepository: Binding<ContactRepository>? = null
    private var supertype: Binding<BaseFragment<*>>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // The supertype binding is requested under its members/ key, so only field injection of
        // BaseFragment is linked, not its construction.
        contactRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.ContactRepository",
            ContactImportListFragment::class.java,
            javaClass.classLoader
        ) as Binding<ContactRepository>?
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.fragments.BaseFragment",
            ContactImportListFragment::class.java, javaClass.classLoader, false, true
        ) as Binding<BaseFragment<*>>?
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>?>,
        injectMembersBindings: MutableSet<Binding<*>?>
    ) {
        // Both bindings go into the members-injection set and none into getBindings, since the
        // fragment itself comes from a plain constructor.
        injectMembersBindings.add(contactRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): ContactImportListFragment {
        val result = ContactImportListFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: ContactImportListFragment) {
        `object`.contactRepository = contactRepository!!.get()
        // Superclass fields are injected after this class's own field.
        supertype!!.injectMembers(`object`)
    }
}
