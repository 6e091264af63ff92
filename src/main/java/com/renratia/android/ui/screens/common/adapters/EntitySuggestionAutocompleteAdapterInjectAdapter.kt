/*
 * Supplies the member injection for EntitySuggestionAutocompleteAdapter under the "members/" key.
 * attach asks the Linker for the SearchRepository binding, getDependencies reports that binding as
 * a member-injection dependency, and injectMembers copies its instance into the adapter's
 * searchRepository field. attach must run before the other two methods, since they read the
 * lateinit binding.
 */
package com.renratia.android.ui.screens.common.adapters

import com.renratia.android.data.repositories.SearchRepository
import dagger.internal.Binding
import dagger.internal.Linker

class `EntitySuggestionAutocompleteAdapter$$InjectAdapter` : Binding<EntitySuggestionAutocompleteAdapter> (null, "members/com.renratia.android.ui.screens.common.adapters.EntitySuggestionAutocompleteAdapter", false, EntitySuggestionAutocompleteAdapter::class.java) {

    /**
     * Variables
     */
    private lateinit var  searchRepository: Binding<SearchRepository>

    override fun attach(linker: Linker) {
        searchRepository = linker.requestBinding(
                "com.renratia.android.data.repositories.SearchRepository",
                EntitySuggestionAutocompleteAdapter::class.java,
                javaClass.getClassLoader()) as Binding<SearchRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(searchRepository)
    }

    override fun injectMembers(adapter: EntitySuggestionAutocompleteAdapter) {
        adapter.searchRepository = searchRepository.get()
    }
}
