/*
 * Supplies the fragment and its injected members through Dagger's internal Binding API. attach
 * asks the linker for a ContactRepository binding and for BaseFragment's member-injection binding.
 * getDependencies reports both of these as member-injection dependencies. injectMembers sets the
 * fragment's repository field and then passes the fragment on to the base-class binding, while get
 * builds a new fragment and injects it. attach must run before get or injectMembers, because both
 * lateinit bindings are read there.
 */
package com.renratia.android.ui.screens.contactimport.importduplicates

import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

class `ContactImportDuplicatesFragment$$InjectAdapter` :
    Binding<ContactImportDuplicatesFragment>(
        "com.renratia.android.ui.screens.contactimport.importduplicates.ContactImportDuplicatesFragment",
        "members/com.renratia.android.ui.screens.contactimport.importduplicates.ContactImportDuplicatesFragment",
        false,
        ContactImportDuplicatesFragment::class.java
    ) {

    private  lateinit var  contactRepository: Binding<ContactRepository>
    private  lateinit var  supertype: Binding<BaseFragment<*>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Keys are fully qualified class-name strings. The members/ prefix below asks for
        // BaseFragment's member-injection binding rather than an instance.
        contactRepository = linker.requestBinding("com.renratia.android.data.repositories.ContactRepository",
            ContactImportDuplicatesFragment::class.java, javaClass.classLoader
        ) as Binding<ContactRepository>? ?: return

        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.fragments.BaseFragment",
            ContactImportDuplicatesFragment::class.java,
            javaClass.classLoader, false, true
        ) as Binding<BaseFragment<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.apply {
            add(contactRepository)
            add(supertype)
        }
    }

    override fun get(): ContactImportDuplicatesFragment {
        return ContactImportDuplicatesFragment().also {
            injectMembers(it)
        }
    }

    /**
     * The subclass field is set first. The supertype binding then injects whatever BaseFragment
     * declares.
     */
    override fun injectMembers(fragment: ContactImportDuplicatesFragment) {
        fragment.contactRepository = contactRepository.get()
        supertype.injectMembers(fragment)
    }
}
