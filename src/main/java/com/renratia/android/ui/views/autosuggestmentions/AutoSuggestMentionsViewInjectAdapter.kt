package com.renratia.android.ui.views.autosuggestmentions

import com.renratia.android.data.repositories.SuggestionsRepository

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Members injector for AutoSuggestMentionsView.
 */
class `AutoSuggestMentionsView$$InjectAdapter` : Binding<AutoSuggestMentionsView>(null, "members/com.renratia.android.ui.views.autosuggestmentions.AutoSuggestMentionsView", false, AutoSuggestMentionsView::class.java) {

    /**
     * Set in attach, before injectMembers reads it.
     */
    private lateinit var suggestionsRepository: Binding<SuggestionsRepository>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Looked up by the repository's class-name key. The cast relies on that key's binding
        // type.
        // Null until the linker holds that binding; the linker then calls attach again.
        suggestionsRepository = linker.requestBinding("com.renratia.android.data.repositories.SuggestionsRepository", AutoSuggestMentionsView::class.java, javaClass.classLoader) as Binding<SuggestionsRepository>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Listed as a members-injection dependency, so the linker resolves it.
        injectMembersBindings.add(suggestionsRepository)
    }

    override fun injectMembers(view: AutoSuggestMentionsView) {
        // Fills the view's public lateinit repository field.
        view.suggestionsRepository = suggestionsRepository.get()
    }
}
