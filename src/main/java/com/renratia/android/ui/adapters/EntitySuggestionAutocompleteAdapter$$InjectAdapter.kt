/*
 * Dagger binding that injects an EntitySuggestionAutocompleteAdapter's members: attach resolves
 * the GlobalSearchRepository binding through the Linker, getDependencies reports it as a
 * members-injection dependency, and injectMembers assigns the resolved instance to the adapter's
 * field. attach has to run before the other two, because they read the lateinit field it sets.
 */
package com.renratia.android.ui.adapters

import com.renratia.android.data.repositories.GlobalSearchRepository
import dagger.internal.Binding
import dagger.internal.Linker

class `EntitySuggestionAutocompleteAdapter$$InjectAdapter` : Binding<EntitySuggestionAutocompleteAdapter>(null, "members/com.renratia.android.ui.adapters.EntitySuggestionAutocompleteAdapter", false, EntitySuggestionAutocompleteAdapter::class.java) {

    private lateinit var globalSearchRepository: Binding<GlobalSearchRepository>

    override fun attach(linker: Linker) {
        // If requestBinding returns null, attach returns early and the field stays uninitialized.
        globalSearchRepository = linker.requestBinding("com.renratia.android.data.repositories.GlobalSearchRepository", EntitySuggestionAutocompleteAdapter::class.java, javaClass.classLoader) as Binding<GlobalSearchRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(globalSearchRepository)
    }

    override fun injectMembers(`object`: EntitySuggestionAutocompleteAdapter) {
        `object`.globalSearchRepository = globalSearchRepository.get()
    }
}
