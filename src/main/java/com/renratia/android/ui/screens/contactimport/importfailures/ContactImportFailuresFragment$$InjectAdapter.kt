/*
 * Builds and injects ContactImportFailuresFragment instances for Dagger's linker-based object
 * graph. attach must run first: it asks the linker for the ContactRepository binding and for the
 * members binding of BaseFragment, and stores both. getDependencies reports them as
 * members-injection dependencies. get constructs the fragment and passes it to injectMembers,
 * which sets contactRepository and then lets the BaseFragment binding inject inherited members.
 */
package com.renratia.android.ui.screens.contactimport.importfailures

import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger injection adapter for [ContactImportFailuresFragment].
 */
class `ContactImportFailuresFragment$$InjectAdapter` :
        Binding<ContactImportFailuresFragment>("com.renratia.android.ui.screens.contactimport.importfailures.ContactImportFailuresFragment",
                "members/com.renratia.android.ui.screens.contactimport.importfailures.ContactImportFailuresFragment",
                false,
                ContactImportFailuresFragment::class.java) {
    private var contactRepository: Binding<ContactRepository>? = null
    private var supertype: Binding<BaseFragment<*>>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // A null binding ends attach at once, so supertype is requested only after
        // contactRepository has resolved, and both stay null otherwise.
        contactRepository = linker.requestBinding(
                "com.renratia.android.data.repositories.ContactRepository",
                ContactImportFailuresFragment::class.java,
                javaClass.classLoader) as Binding<ContactRepository>? ?: return
        supertype = linker.requestBinding(
                "members/com.renratia.android.ui.screens.base.fragments.BaseFragment",
                ContactImportFailuresFragment::class.java,
                javaClass.classLoader,
                false,
                true) as Binding<BaseFragment<*>>? ?: return
    }

    override fun getDependencies(
            getBindings: MutableSet<Binding<*>>,
            injectMembersBindings: MutableSet<Binding<*>?>
    ) {
        // Both go into injectMembersBindings and not getBindings, because they are used only to
        // fill fields of an already constructed instance.
        injectMembersBindings += contactRepository
        injectMembersBindings += supertype
    }

    override fun get(): ContactImportFailuresFragment {
        val result =
                ContactImportFailuresFragment()
        injectMembers(result)
        return result
    }

    /**
     * Needs attach to have run; the !! turns an unset binding into an exception. The subclass
     * field is set before the inherited members are injected.
     */
    override fun injectMembers(`object`: ContactImportFailuresFragment) {
        `object`.contactRepository =
                contactRepository!!.get()
        supertype!!.injectMembers(
                `object`)
    }
}
