/*
 * Lets a Dagger 1 object graph build FiltersControllerViewModel. attach resolves the four
 * repository bindings and the members binding of BaseControllerViewModel, getDependencies reports
 * them to the graph, and get builds a new view model on each call and then runs member injection.
 * attach must run before get, getDependencies or injectMembers, because they read its lateinit
 * fields.
 */
package com.renratia.android.ui.screens.filters

import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding that constructs FiltersControllerViewModel and injects the members of its
 * BaseControllerViewModel base class. Dagger looks this class up by its name.
 */
class `FiltersControllerViewModel$$InjectAdapter` : Binding<FiltersControllerViewModel?>("com.renratia.android.ui.screens.filters.FiltersControllerViewModel", "members/com.renratia.android.ui.screens.filters.FiltersControllerViewModel", false, FiltersControllerViewModel::class.java) {
    private lateinit var searchRepository: Binding<SearchRepository>
    private lateinit var filtersRepository: Binding<FiltersRepository>
    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var fieldsCollectionRepository: Binding<EntityFieldsRepository>
    private lateinit var supertype: Binding<BaseControllerViewModel>

    override fun attach(linker: Linker?) {
        // Each request looks up a binding by its key string, with this view model as the requiring
        // class. A null result ends attach early and leaves the remaining fields unset.
        searchRepository = linker!!.requestBinding("com.renratia.android.data.repositories.SearchRepository",
                FiltersControllerViewModel::class.java, javaClass.classLoader) as Binding<SearchRepository>? ?: return

        filtersRepository = linker.requestBinding("com.renratia.android.data.repositories.FiltersRepository",
                FiltersControllerViewModel::class.java, javaClass.classLoader) as Binding<FiltersRepository>? ?: return

        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2",
                FiltersControllerViewModel::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return

        fieldsCollectionRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityFieldsRepository",
                FiltersControllerViewModel::class.java, javaClass.classLoader) as Binding<EntityFieldsRepository>? ?: return

        // The members/ key asks for a binding that injects the base class's fields, not one that
        // provides a new instance.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.BaseControllerViewModel",
                FiltersControllerViewModel::class.java, javaClass.classLoader, false, true) as Binding<BaseControllerViewModel>? ?: return
    }

    /**
     * Constructor dependencies go into getBindings and the base-class members binding into
     * injectMembersBindings; a null set is skipped.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
        getBindings?.run {
            add(searchRepository)
            add(filtersRepository)
            add(entityRepository)
            add(fieldsCollectionRepository)
        }
        injectMembersBindings?.add(supertype)
    }

    override fun get(): FiltersControllerViewModel {
        val result = FiltersControllerViewModel(
                searchRepository.get(),
                filtersRepository.get(),
                entityRepository.get(),
                fieldsCollectionRepository.get()
        )
        // The injected members of the base class are filled in before the view model is returned.
        injectMembers(result)
        return result
    }

    override fun injectMembers(target: FiltersControllerViewModel?) {
        // A null target is ignored.
        target?.run {
            supertype.injectMembers(target)
        }
    }
}
