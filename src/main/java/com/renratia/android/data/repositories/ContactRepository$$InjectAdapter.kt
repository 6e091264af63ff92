/*
 * Lets Dagger's Binding machinery build ContactRepository. attach resolves bindings for its two
 * constructor dependencies and for BaseRepository's member injection, and getDependencies reports
 * them. get then constructs the repository and injects its inherited members. The lateinit fields
 * are set only by attach, so attach must finish before get or injectMembers runs.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.database.managers.PhoneContactManager
import com.renratia.android.data.sources.network.managers.ContactEntityAPIManager

import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `ContactRepository$$InjectAdapter` : Binding<ContactRepository>("com.renratia.android.data.repositories.ContactRepository", "members/com.renratia.android.data.repositories.ContactRepository", true, ContactRepository::class.java) {
    private lateinit var contactEntityApiManager: Binding<ContactEntityAPIManager>
    private lateinit var phoneContactManager: Binding<PhoneContactManager>
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        // Each request that yields null makes attach return at once, leaving this field and the
        // following ones unset.
        contactEntityApiManager = linker.requestBinding("com.renratia.android.data.sources.network.managers.ContactEntityAPIManager", ContactRepository::class.java, javaClass.classLoader) as Binding<ContactEntityAPIManager>? ?: return
        phoneContactManager = linker.requestBinding("com.renratia.android.data.sources.database.managers.PhoneContactManager", ContactRepository::class.java, javaClass.classLoader) as Binding<PhoneContactManager>? ?: return
        supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", ContactRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(contactEntityApiManager)
        getBindings.add(phoneContactManager)
        injectMembersBindings.add(supertype)
    }

    override fun get(): ContactRepository {
        val result = ContactRepository(contactEntityApiManager.get(), phoneContactManager.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: ContactRepository) {
        supertype.injectMembers(`object`)
    }

}
