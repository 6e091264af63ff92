/*
 * Resolves and supplies the dependencies of EmailDetailsFragment: attach asks the linker for
 * bindings of Gson, both repositories and BaseFragment's member injector. getDependencies reports
 * all four as member-injection dependencies, and injectMembers copies each resolved instance into
 * the fragment's fields. get builds a fresh fragment and injects it the same way.
 */
package com.renratia.android.ui.fragments

import com.google.gson.Gson
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

/** Dagger members injector for [EmailDetailsFragment]. */
@Suppress("UNCHECKED_CAST")
class `EmailDetailsFragment$$InjectAdapter` :
    Binding<EmailDetailsFragment>("com.renratia.android.ui.fragments.EmailDetailsFragment", "members/com.renratia.android.ui.fragments.EmailDetailsFragment", false, EmailDetailsFragment::class.java) {

    private lateinit var jsonConverter: Binding<Gson>
    private lateinit var emailRepository: Binding<EmailRepository>
    private lateinit var fileRepository: Binding<FilesRepository>
    private lateinit var supertype: Binding<BaseFragment<*>>

    override fun attach(linker: Linker) {
        // A null result ends attach early and leaves the following bindings unassigned.
        jsonConverter = linker.requestBinding("com.google.gson.Gson", EmailDetailsFragment::class.java, javaClass.classLoader) as Binding<Gson>? ?: return
        emailRepository = linker.requestBinding("com.renratia.android.data.repositories.EmailRepository", EmailDetailsFragment::class.java, javaClass.classLoader) as Binding<EmailRepository>? ?: return
        fileRepository = linker.requestBinding("com.renratia.android.data.repositories.FilesRepository", EmailDetailsFragment::class.java, javaClass.classLoader) as Binding<FilesRepository>? ?: return
        // Requests BaseFragment's member injector rather than a provided instance, so inherited
        // fields are filled by the parent's own binding.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", EmailDetailsFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseFragment<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(jsonConverter)
        injectMembersBindings.add(emailRepository)
        injectMembersBindings.add(fileRepository)
        injectMembersBindings.add(supertype)
    }

    override fun injectMembers(fragment: EmailDetailsFragment) {
        fragment.jsonConverter = jsonConverter.get()
        fragment.emailRepository = emailRepository.get()
        fragment.fileRepository = fileRepository.get()
        // Runs after this class's own fields are set, so the parent's fields are filled last.
        supertype.injectMembers(fragment)
    }

    override fun get(): EmailDetailsFragment {
        val result = EmailDetailsFragment()
        injectMembers(result)
        return result
    }
}
