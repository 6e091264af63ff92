/*
 * Dagger binding that creates FiltersBottomSheetFragment and injects its fields. attach asks the
 * linker for five dependency bindings by key, plus the members injector of the base bottom sheet
 * class. getDependencies reports all six as members-injection dependencies. injectMembers copies
 * each binding's value into the matching fragment field and then delegates to the base class
 * injector, and get builds a fragment and injects it. attach must have filled every field before
 * the other methods run, since they dereference the fields with !!.
 */
package com.renratia.android.ui.screens.filters

import com.google.gson.Gson
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.ui.screens.base.fragments.BaseBottomSheetDialogFragment
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The first string is the key for providing the fragment and the second, with the "members/"
 * prefix, is the key for injecting into an existing instance.
 */
class `FiltersBottomSheetFragment$$InjectAdapter` : Binding<FiltersBottomSheetFragment> (
    /* key    = */ "com.renratia.android.ui.screens.filters.FiltersBottomSheetFragment",
    /* member = */ "members/com.renratia.android.ui.screens.filters.FiltersBottomSheetFragment",
    false,
    FiltersBottomSheetFragment::class.java
) {

    /**
     * Each binding stays null until attach obtains it from the linker.
     */
    private var entityAwareGsonParser: Binding<Gson>? = null
    private var searchRepository: Binding<SearchRepository>? = null
    private var filtersRepository: Binding<FiltersRepository>? = null
    private var entityRepository: Binding<EntityRepository2>? = null
    private var fieldsCollectionRepository: Binding<EntityFieldsRepository>? = null
    private var supertype: Binding<BaseBottomSheetDialogFragment<*>>? = null

    override fun attach(linker: Linker) {
        // If the linker returns null, ?: return leaves attach before the assignment, so this field
        // and every later one stay null.
        entityAwareGsonParser = linker.requestBinding(
            /* key  = */ "com.google.gson.Gson",
            /* type = */ FiltersBottomSheetFragment::class.java,
            /* class loader = */ javaClass.classLoader) as Binding<Gson>? ?: return
        searchRepository = linker.requestBinding(
            /* key  = */ "com.renratia.android.data.repositories.SearchRepository",
            /* type = */ FiltersBottomSheetFragment::class.java,
            /* class loader = */ javaClass.classLoader) as Binding<SearchRepository>? ?: return
        filtersRepository = linker.requestBinding(
            /* key  = */ "com.renratia.android.data.repositories.FiltersRepository",
            /* type = */ FiltersBottomSheetFragment::class.java,
            /* class loader = */ javaClass.classLoader) as Binding<FiltersRepository>? ?: return
        entityRepository = linker.requestBinding(
            /* key  = */ "com.renratia.android.data.repositories.EntityRepository2",
            /* type = */ FiltersBottomSheetFragment::class.java,
            /* class loader = */ javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        fieldsCollectionRepository = linker.requestBinding(
            /* key  = */ "com.renratia.android.data.repositories.EntityFieldsRepository",
            /* type = */ FiltersBottomSheetFragment::class.java,
            /* class loader = */javaClass.classLoader) as Binding<EntityFieldsRepository>? ?: return
        // The "members/" key asks for the base class's field injector rather than a provider of an
        // instance, so the inherited fields can be filled.
        supertype = linker.requestBinding(
            /* key  = */ "members/com.renratia.android.ui.screens.base.fragments" +
                    ".BaseBottomSheetDialogFragment",
            /* type = */ FiltersBottomSheetFragment::class.java,
            /* class loader = */ javaClass.classLoader,
            false,
            true) as Binding<BaseBottomSheetDialogFragment<*>>? ?: return
    }

    /**
     * Every binding goes into injectMembersBindings and none into getBindings, because all of them
     * are used only to set fields. If attach stopped early, the first null field throws here.
     */
    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        injectMembersBindings.add(entityAwareGsonParser!!)
        injectMembersBindings.add(searchRepository!!)
        injectMembersBindings.add(filtersRepository!!)
        injectMembersBindings.add(entityRepository!!)
        injectMembersBindings.add(fieldsCollectionRepository!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): FiltersBottomSheetFragment {
        // Built with the no-argument constructor, so it has no arguments Bundle, unlike fragments
        // made by newInstance.
        val result = FiltersBottomSheetFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(fragment: FiltersBottomSheetFragment) {
        // get() is called on every injection, so whether fragments share an instance depends on
        // how each dependency is bound.
        fragment.entityAwareGsonParser = entityAwareGsonParser!!.get()
        fragment.searchRepository = searchRepository!!.get()
        fragment.filtersRepository = filtersRepository!!.get()
        fragment.entityRepository = entityRepository!!.get()
        fragment.fieldsCollectionRepository = fieldsCollectionRepository!!.get()
        // The base class's fields are injected last, after this class's own fields.
        supertype!!.injectMembers(fragment)
    }
}
