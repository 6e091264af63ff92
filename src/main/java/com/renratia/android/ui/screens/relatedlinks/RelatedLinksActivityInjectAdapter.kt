/*
 * Injects RelatedLinksActivity through the Dagger binding API: attach resolves the bindings,
 * getDependencies reports them, and get or injectMembers fills a new or an existing activity. The
 * repository field is set first, and the rest is handed to the BaseMultiSelectActivity members
 * binding. attach must run before the other methods, since both binding fields are lateinit.
 */
package com.renratia.android.ui.screens.relatedlinks

import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.activities.BaseMultiSelectActivity
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `RelatedLinksActivity$$InjectAdapter` : Binding<RelatedLinksActivity>("com.renratia.android.ui.screens.relatedlinks.RelatedLinksActivity", "members/com.renratia.android.ui.screens.relatedlinks.RelatedLinksActivity", false, RelatedLinksActivity::class.java) {
    private lateinit var suggestionsRepository: Binding<SuggestionsRepository>
    private lateinit var supertype:Binding<BaseMultiSelectActivity<*>>

    override fun attach(linker: Linker) {
        // If either lookup returns null, attach returns early and the later binding stays
        // unassigned, so any later use of it throws.
        suggestionsRepository = linker.requestBinding("com.renratia.android.data.repositories.SuggestionsRepository", RelatedLinksActivity::class.java, javaClass.classLoader) as Binding<SuggestionsRepository>? ?: return
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseMultiSelectActivity", RelatedLinksActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseMultiSelectActivity<*>>? ?: return
    }

    /**
     * Both bindings are needed only for member injection, so getBindings is left untouched.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(suggestionsRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): RelatedLinksActivity {
        val relatedLinksActivity = RelatedLinksActivity()
        injectMembers(relatedLinksActivity)
        return relatedLinksActivity
    }

    override fun injectMembers(activity: RelatedLinksActivity) {
        activity.suggestionsRepository = suggestionsRepository.get()
        supertype.injectMembers(activity)
    }

}
