/*
 * Creates and injects TrialExtensionFragment for the Dagger object graph. attach asks the Linker
 * for the AuthRepository binding and for BaseFragment's members-injection binding. getDependencies
 * reports both as members-injection dependencies. get builds a fragment and passes it to
 * injectMembers. attach must run before get or injectMembers, because both binding fields stay
 * null until then and the !! calls would throw.
 */
package com.renratia.android.ui.screens.paywall

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

class `TrialExtensionFragment$$InjectAdapter` : Binding<TrialExtensionFragment>(
    "com.renratia.android.ui.screens.paywall.TrialExtensionFragment",
    "members/com.renratia.android.ui.screens.paywall.TrialExtensionFragment",
    false,
    TrialExtensionFragment::class.java
) {

    private var authRepository: Binding<AuthRepository>? = null
    private var supertype: Binding<BaseFragment<*>>? = null

    override fun attach(linker: Linker) {
        authRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.AuthRepository", TrialExtensionFragment::class.java,
            javaClass.classLoader
        ) as Binding<AuthRepository>?
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.fragments.BaseFragment",
            TrialExtensionFragment::class.java,
            javaClass.classLoader,
            false,
            true
        ) as Binding<BaseFragment<*>>?
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(authRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): TrialExtensionFragment {
        val result = TrialExtensionFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: TrialExtensionFragment) {
        `object`.authRepository = authRepository!!.get()
        // Hands the same instance to BaseFragment's members binding, so fields declared on the
        // superclass are injected too, after this class's own field.
        supertype!!.injectMembers(`object`)
    }

}
