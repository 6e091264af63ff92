/*
 * Dagger binding that builds an EntityRepository and fills its three injected fields, then hands
 * the same object to the BaseRepository members binding. attach must run before getDependencies,
 * get or injectMembers, because it sets the lateinit binding fields they read.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.database.managers.PhoneContactManager
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.utils.analytics.AnalyticsTracker
import dagger.internal.Binding
import dagger.internal.Linker

class `EntityRepository$$InjectAdapter` : Binding<EntityRepository>("com.renratia.android.data.repositories.EntityRepository", "members/com.renratia.android.data.repositories.EntityRepository", true, EntityRepository::class.java) {
    private lateinit var analyticsTracker: Binding<AnalyticsTracker>
    private lateinit var phoneContactManager: Binding<PhoneContactManager>
    private lateinit var networkDataAccessor: Binding<NetworkDataAccessor>
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        // If the linker returns null for any request, attach returns at that point and the
        // bindings requested after it stay unset.
        analyticsTracker = linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", EntityRepository::class.java, javaClass.classLoader) as Binding<AnalyticsTracker>? ?: return
        phoneContactManager = linker.requestBinding("com.renratia.android.data.sources.database.managers.PhoneContactManager", EntityRepository::class.java, javaClass.classLoader) as Binding<PhoneContactManager>? ?: return
        networkDataAccessor = linker.requestBinding("com.renratia.android.data.sources.network.NetworkDataAccessor", EntityRepository::class.java, javaClass.classLoader) as Binding<NetworkDataAccessor>? ?: return
        // Asks for BaseRepository's members binding only, since its fields are filled on the same
        // object rather than a new one being built.
        supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", EntityRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    /**
     * All four go into injectMembersBindings and none into getBindings, because the repository is
     * built with a plain constructor that takes no arguments.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(analyticsTracker)
        injectMembersBindings.add(phoneContactManager)
        injectMembersBindings.add(networkDataAccessor)
        injectMembersBindings.add(supertype)
    }

    /**
     * Fields are injected before the instance is returned, so callers never see the lateinit
     * properties unset.
     */
    override fun get(): EntityRepository {
        val result = EntityRepository()
        injectMembers(result)
        return result
    }

    /**
     * Fills this class's own fields first, then the base class's fields through the supertype
     * binding.
     */
    override fun injectMembers(`object`: EntityRepository) {
        `object`.analyticsTracker = analyticsTracker.get()
        `object`.phoneContactManager = phoneContactManager.get()
        `object`.networkDataAccessor = networkDataAccessor.get()
        supertype.injectMembers(`object`)
    }
}
