/*
 * Supplies member injection for MainActivity through dagger's internal Binding API. attach asks
 * the linker for one binding per injected repository, plus a members binding for BaseActivity.
 * getDependencies reports all six as members-injection dependencies. injectMembers copies each
 * repository into the activity and then hands the same instance to the BaseActivity binding, and
 * get() creates a new MainActivity and injects it the same way.
 */
package com.renratia.android.ui.screens

import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.repositories.CurrencyRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.NotificationsRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * A binding for the [com.renratia.android.ui.screens.MainActivity] class.
 */
class `MainActivity$$InjectAdapter` : Binding<MainActivity>(
    "com.renratia.android.ui.screens.MainActivity",
    "members/com.renratia.android.ui.screens.MainActivity",
    false,
    MainActivity::class.java
) {

    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var currencyRepository: Binding<CurrencyRepository>
    private lateinit var notificationsRepository: Binding<NotificationsRepository>
    private lateinit var associationsRepository: Binding<AssociationsRepository>
    private lateinit var filtersRepository: Binding<FiltersRepository>
    private lateinit var supertype: Binding<BaseActivity<*>>

    /**
     * Bindings are requested in field order, and a null result returns from attach at that point.
     */
    override fun attach(linker: Linker) {
        entityRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.EntityRepository2",
            MainActivity::class.java,
            javaClass.classLoader
        ) as Binding<EntityRepository2>? ?: return
        currencyRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.CurrencyRepository",
            MainActivity::class.java,
            javaClass.classLoader
        ) as Binding<CurrencyRepository>? ?: return
        notificationsRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.NotificationsRepository",
            MainActivity::class.java,
            javaClass.classLoader
        ) as Binding<NotificationsRepository>? ?: return
        associationsRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.AssociationsRepository",
            MainActivity::class.java,
            javaClass.classLoader
        ) as Binding<AssociationsRepository>? ?: return
        filtersRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.FiltersRepository",
            MainActivity::class.java,
            javaClass.classLoader
        ) as Binding<FiltersRepository>? ?: return
        // The members/ key asks for the binding that injects BaseActivity's own fields, not one
        // that provides BaseActivity instances.
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.activities.BaseActivity",
            MainActivity::class.java,
            javaClass.classLoader, false, true
        ) as Binding<BaseActivity<*>>? ?: return
    }

    /**
     * Every dependency goes into the members-injection set and none into getBindings, since get()
     * builds MainActivity with its no-argument constructor.
     */
    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(currencyRepository)
        injectMembersBindings.add(notificationsRepository)
        injectMembersBindings.add(associationsRepository)
        injectMembersBindings.add(filtersRepository)
        injectMembersBindings.add(supertype)
    }

    /**
     * Constructs a new instance and then fills its fields, exactly as if an existing activity had
     * been passed to injectMembers.
     */
    override fun get(): MainActivity {
        val result = MainActivity()
        injectMembers(result)
        return result
    }

    /**
     * The subclass fields are set first, and the supertype binding then fills BaseActivity's
     * fields on the same instance.
     */
    override fun injectMembers(activity: MainActivity) {
        activity.entityRepository = entityRepository.get()
        activity.currencyRepository = currencyRepository.get()
        activity.notificationsRepository = notificationsRepository.get()
        activity.associationsRepository = associationsRepository.get()
        activity.filtersRepository = filtersRepository.get()
        supertype.injectMembers(activity)
    }
}
