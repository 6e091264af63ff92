/*
 * Binds FileInfoFragment by its class-name keys: attach looks up three repository bindings and the
 * BaseFragment members binding through the Linker, getDependencies reports all four, and get or
 * injectMembers fills a fragment from them. attach has to finish before get or injectMembers runs,
 * because each binding field is lateinit and throws if it is read unset.
 */
package com.renratia.android.ui.screens.files.fragments

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding for [FileInfoFragment]; the class name is resolved by Dagger at runtime.
 */
class `FileInfoFragment$$InjectAdapter` : Binding<FileInfoFragment>(
    "com.renratia.android.ui.screens.files.fragments.FileInfoFragment",
    "members/com.renratia.android.ui.screens.files.fragments.FileInfoFragment",
    false, FileInfoFragment::class.java) {
    private lateinit var authRepository: Binding<AuthRepository>
    private lateinit var fileRepository: Binding<FilesRepository>
    private lateinit var contactRepository: Binding<ContactRepository>
    private lateinit var supertype: Binding<BaseFragment<*>>

    override fun attach(linker: Linker) {
        // If requestBinding returns null, `?: return` leaves attach at once, so this field and
        // every field after it stay unset.
        authRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.AuthRepository",
            FileInfoFragment::class.java,
            javaClass.classLoader
        ) as Binding<AuthRepository>? ?: return
        fileRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.FilesRepository",
            FileInfoFragment::class.java,
            javaClass.classLoader
        ) as Binding<FilesRepository>? ?: return
        contactRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.ContactRepository",
            FileInfoFragment::class.java,
            javaClass.classLoader
        ) as Binding<ContactRepository>? ?: return
        // Uses the "members/" key, so it returns BaseFragment's member-injection binding rather
        // than a provider; this is how inherited @Inject fields get filled.
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.fragments.BaseFragment",
            FileInfoFragment::class.java,
            javaClass.classLoader, false, true
        ) as Binding<BaseFragment<*>>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        // All four bindings go into injectMembersBindings and none into getBindings, because the
        // fragment gets its values through fields and not through its constructor.
        injectMembersBindings.add(authRepository)
        injectMembersBindings.add(fileRepository)
        injectMembersBindings.add(contactRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): FileInfoFragment {
        // Creates the fragment with its no-argument constructor and then injects fields, so get
        // and injectMembers fill the fragment the same way.
        val result = FileInfoFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: FileInfoFragment) {
        `object`.authRepository = authRepository.get()
        `object`.fileRepository = fileRepository.get()
        `object`.contactRepository = contactRepository.get()
        // The supertype's fields are set after this class's own three repository fields.
        supertype.injectMembers(`object`)
    }
}
