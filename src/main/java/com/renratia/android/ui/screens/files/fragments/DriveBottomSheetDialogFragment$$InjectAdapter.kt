/*
 * Builds and fills a DriveBottomSheetDialogFragment through Dagger's runtime binding API. The
 * linker first calls attach to look up bindings for three repositories and for the base class's
 * members. getDependencies then reports those bindings. get and injectMembers use them to set the
 * fragment's fields.
 */
package com.renratia.android.ui.screens.files.fragments

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.fragments.BaseBottomSheetDialogFragment
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The first key names the type itself. The second is the members key, the same form this adapter
 * uses when it requests the base class.
 */
class `DriveBottomSheetDialogFragment$$InjectAdapter` : Binding<DriveBottomSheetDialogFragment>(
  "com.renratia.android.ui.screens.files.fragments.DriveBottomSheetDialogFragment", 
  "members/com.renratia.android.ui.screens.files.fragments.DriveBottomSheetDialogFragment", 
  false, 
  DriveBottomSheetDialogFragment::class.java
) {

    private lateinit var authRepository: Binding<AuthRepository>
    private lateinit var fileRepository: Binding<FilesRepository>
    private lateinit var contactRepository: Binding<ContactRepository>
    private lateinit var supertype: Binding<BaseBottomSheetDialogFragment<*>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
        // Each lookup names the fragment class as the requester and uses this adapter's class
        // loader. A null result makes the elvis return leave attach at that point.
        authRepository = linker.requestBinding("com.renratia.android.data.repositories.AuthRepository", DriveBottomSheetDialogFragment::class.java, javaClass.classLoader) as Binding<AuthRepository>? ?: return
        fileRepository = linker.requestBinding("com.renratia.android.data.repositories.FilesRepository", DriveBottomSheetDialogFragment::class.java, javaClass.classLoader) as Binding<FilesRepository>? ?: return
        contactRepository = linker.requestBinding("com.renratia.android.data.repositories.ContactRepository", DriveBottomSheetDialogFragment::class.java, javaClass.classLoader) as Binding<ContactRepository>? ?: return
        // The base class is requested only by its members key, so that its own injected fields can
        // be filled on an existing instance.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseBottomSheetDialogFragment", DriveBottomSheetDialogFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseBottomSheetDialogFragment<*>>? ?: return
    }

    /**
     * All four bindings are added as members-injection dependencies, and nothing is added to
     * getBindings.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
        injectMembersBindings.add(authRepository)
        injectMembersBindings.add(fileRepository)
        injectMembersBindings.add(contactRepository)
        injectMembersBindings.add(supertype)
    }

    /**
     * The fragment is created with its no-argument constructor and injected before it is returned,
     * so callers receive it with the repositories already set.
     */
    override fun get(): DriveBottomSheetDialogFragment {
        val fragment = DriveBottomSheetDialogFragment()
        injectMembers(fragment)
        return fragment
    }

    /**
     * The three repository fields are set first. The supertype binding then fills the inherited
     * fields on the same object.
     */
    override fun injectMembers(`object`: DriveBottomSheetDialogFragment): Unit {
        `object`.authRepository = authRepository.get()
        `object`.fileRepository = fileRepository.get()
        `object`.contactRepository = contactRepository.get()
        supertype.injectMembers(`object`)
    }

}
