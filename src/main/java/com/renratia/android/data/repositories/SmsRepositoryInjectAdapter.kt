/*
 * Dagger binding for the singleton SmsRepository. attach looks up PhoneSmsManager and the
 * BaseRepository members binding, and getDependencies reports them. get constructs the repository
 * and then injects its superclass members.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.database.managers.PhoneSmsManager
import dagger.internal.Binding
import dagger.internal.Linker

class `SmsRepository$$InjectAdapter` : Binding<SmsRepository>(
    "com.renratia.android.data.repositories.SmsRepository",
    "members/com.renratia.android.data.repositories.SmsRepository",
    true, SmsRepository::class.java
) {
    /**
     * Both fields are lateinit and set only by attach, so get, getDependencies and injectMembers
     * throw if called before attach has set them.
     */
    private lateinit var phoneSmsManager: Binding<PhoneSmsManager>
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        phoneSmsManager =
            linker.requestBinding("com.renratia.android.data.sources.database.managers.PhoneSmsManager", SmsRepository::class.java, javaClass.classLoader) as Binding<PhoneSmsManager>? ?: return
        supertype =
            linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", SmsRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    /**
     * phoneSmsManager is listed as a get binding and supertype as a members binding, matching how
     * get uses them: one to construct the repository, the other to inject it.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(phoneSmsManager)
            injectMembersBindings.add(supertype)
    }

    override fun get(): SmsRepository {
            val result =
                SmsRepository(phoneSmsManager.get())
            injectMembers(result)
            return result
        }

    override fun injectMembers(`object`: SmsRepository) {
            supertype.injectMembers(`object`)
        }
}
