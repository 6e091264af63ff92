/*
 * Injects FileDetailsActivity's three repository fields through Dagger's binding graph. attach
 * asks the linker for one binding per repository, plus the members binding of BaseActivity.
 * getDependencies reports all four as member-injection dependencies. injectMembers copies each
 * repository instance into the activity, then lets the superclass binding inject BaseActivity's
 * own members. get builds a new activity and injects it the same way. attach must have run before
 * injectMembers, because the binding fields are lateinit.
 */
package com.renratia.android.ui.screens.files.activities

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.files.FilesControllerViewModel
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The first key provides the activity and the members/ key injects into an existing one; false
 * marks the binding as not a singleton.
 */
class `FileDetailsActivity$$InjectAdapter` : Binding<FileDetailsActivity?>(
    "com.renratia.android.ui.screens.files.activities.FileDetailsActivity",
    "members/com.renratia.android.ui.screens.files.activities.FileDetailsActivity",
    false,
    FileDetailsActivity::class.java
) {

    private lateinit var authRepository: Binding<AuthRepository>
    private lateinit var fileRepository: Binding<FilesRepository>
    private lateinit var contactRepository: Binding<ContactRepository>
    private lateinit var supertype: Binding<BaseActivity<FilesControllerViewModel>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // A null result from any request makes attach return early, leaving this binding field and
        // the later ones unassigned.
        authRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.AuthRepository",
            FileDetailsActivity::class.java,
            javaClass.classLoader
        ) as Binding<AuthRepository>? ?: return
        fileRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.FilesRepository",
            FileDetailsActivity::class.java,
            javaClass.classLoader
        ) as Binding<FilesRepository>? ?: return
        contactRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.ContactRepository",
            FileDetailsActivity::class.java,
            javaClass.classLoader
        ) as Binding<ContactRepository>? ?: return
        // Requested under BaseActivity's members key, so the superclass's injected fields are
        // filled as well.
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.activities.BaseActivity",
            FileDetailsActivity::class.java,
            javaClass.classLoader,
            false,
            true
        ) as Binding<BaseActivity<FilesControllerViewModel>>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        injectMembersBindings.add(authRepository)
        injectMembersBindings.add(fileRepository)
        injectMembersBindings.add(contactRepository)
        injectMembersBindings.add(supertype)

    }

    override fun get(): FileDetailsActivity? {
        val result = FileDetailsActivity()
        injectMembers(result)
        return result
    }

    /**
     * A null activity throws at the !! before any field is set. The superclass members are
     * injected after this class's own fields.
     */
    override fun injectMembers(`object`: FileDetailsActivity?) {
        `object`!!.authRepository = authRepository.get()
        `object`.fileRepository = fileRepository.get()
        `object`.contactRepository = contactRepository.get()
        supertype.injectMembers(`object`)
    }
}
