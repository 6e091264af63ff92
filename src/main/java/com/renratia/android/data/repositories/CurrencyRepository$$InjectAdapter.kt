/*
 * Lets Dagger's Binding machinery build CurrencyRepository. attach resolves the CurrencyAPIManager
 * binding and the members-injection binding of BaseRepository, and getDependencies reports them.
 * get passes the manager to the constructor before injecting inherited members. The fields are set
 * only in attach, so it must complete first.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.CurrencyAPIManager

import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `CurrencyRepository$$InjectAdapter` : Binding<CurrencyRepository>("com.renratia.android.data.repositories.CurrencyRepository", "members/com.renratia.android.data.repositories.CurrencyRepository", true, CurrencyRepository::class.java) {
    private lateinit var apiManager: Binding<CurrencyAPIManager>
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        // A null result ends attach early, leaving supertype unset.
        apiManager = linker.requestBinding("com.renratia.android.data.sources.network.managers.CurrencyAPIManager", CurrencyRepository::class.java, javaClass.classLoader) as Binding<CurrencyAPIManager>? ?: return
        supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", CurrencyRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(apiManager)
        injectMembersBindings.add(supertype)
    }

    override fun get(): CurrencyRepository {
        // Construction comes first so that BaseRepository's members can be injected into the
        // finished instance.
        val result = CurrencyRepository(apiManager.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: CurrencyRepository) {
        supertype.injectMembers(`object`)
    }

}
