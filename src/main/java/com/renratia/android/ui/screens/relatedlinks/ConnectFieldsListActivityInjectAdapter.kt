/*
 * Supplies ConnectFieldsListActivity with its dependencies through Dagger's binding API. attach
 * looks up bindings for the two repositories and for the base activity's members, and
 * getDependencies reports them to the graph. injectMembers sets the two repository fields and then
 * hands the same object to the base class binding. attach must run before get or injectMembers,
 * because those read the lateinit binding fields.
 */
package com.renratia.android.ui.screens.relatedlinks

import com.renratia.android.data.repositories.RelatedLinksRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.activities.BaseMultiSelectActivity
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `ConnectFieldsListActivity$$InjectAdapter` : Binding<ConnectFieldsListActivity>("com.renratia.android.ui.screens.relatedlinks.ConnectFieldsListActivity", "members/com.renratia.android.ui.screens.relatedlinks.ConnectFieldsListActivity", false, ConnectFieldsListActivity::class.java) {
    private lateinit var supertype: Binding<BaseMultiSelectActivity<*>>
    private lateinit var relatedLinksRepository: Binding<RelatedLinksRepository>
    private lateinit var suggestionsRepository: Binding<SuggestionsRepository>

    override fun attach(linker: Linker) {
        val myClassLoader = javaClass.classLoader
        // Each binding is looked up by its key string, and ConnectFieldsListActivity is passed as
        // the class asking for it.
        relatedLinksRepository = linker.requestBinding("com.renratia.android.data.repositories.RelatedLinksRepository", ConnectFieldsListActivity::class.java, myClassLoader) as Binding<RelatedLinksRepository>? ?: return
        suggestionsRepository = linker.requestBinding("com.renratia.android.data.repositories.SuggestionsRepository", ConnectFieldsListActivity::class.java, myClassLoader) as Binding<SuggestionsRepository>? ?: return
        // The "members/" key asks for the base class's members binding rather than a provider of
        // BaseMultiSelectActivity instances.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseMultiSelectActivity", ConnectFieldsListActivity::class.java, myClassLoader, false, true) as Binding<BaseMultiSelectActivity<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>,
                                 injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(relatedLinksRepository)
        injectMembersBindings.add(suggestionsRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): ConnectFieldsListActivity {
        // Builds the activity through its no-argument constructor and then fills its fields the
        // same way injectMembers does.
        val result = ConnectFieldsListActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: ConnectFieldsListActivity) {
        `object`.relatedLinksRepository = relatedLinksRepository.get()
        `object`.suggestionsRepository = suggestionsRepository.get()
        // This class's own fields are set first, then the base class injects the fields it
        // declares.
        supertype.injectMembers(`object`)
    }
}
