/*
 * Provides Dagger member injection for the tags selection activity. attach asks the linker for the
 * TagsRepository binding and the BaseActivity members binding, and getDependencies reports both as
 * member-injection dependencies. injectMembers sets repo and then hands the object to the
 * supertype binding, so the base class fields are injected as well. attach must run before get or
 * injectMembers, because both read the lateinit fields it sets.
 */
package com.renratia.android.ui.activities

import com.renratia.android.data.repositories.TagsRepository
import dagger.internal.Binding
import dagger.internal.Linker

class `TagsMultiSelectSuggestionActivity$$InjectAdapter` : Binding<TagsMultiSelectSuggestionActivity>(
    "com.renratia.android.ui.activities.TagsMultiSelectSuggestionActivity",
    "members/com.renratia.android.ui.activities.TagsMultiSelectSuggestionActivity", false,
    TagsMultiSelectSuggestionActivity::class.java) {

    private lateinit var repo: Binding<TagsRepository>
    private lateinit var supertype: Binding<BaseActivity>

    /**
     * If a requested binding comes back null, attach returns early and leaves any later field
     * unset.
     */
    override fun attach(linker: Linker) {
        repo = linker.requestBinding(
            "com.renratia.android.data.repositories.TagsRepository",
            TagsMultiSelectSuggestionActivity::class.java, javaClass.classLoader
        ) as Binding<TagsRepository>? ?: return
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.activities.BaseActivity",
            TagsMultiSelectSuggestionActivity::class.java, javaClass.classLoader, false, true
        ) as Binding<BaseActivity>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>,
                                 injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(repo)
        injectMembersBindings.add(supertype)
    }

    override fun get(): TagsMultiSelectSuggestionActivity {
        // Creates a fresh activity instance directly and injects its members before returning it.
        val `object` = TagsMultiSelectSuggestionActivity()
        injectMembers(`object`)
        return `object`
    }

    override fun injectMembers(`object`: TagsMultiSelectSuggestionActivity) {
        `object`.repo = repo.get()
        // Delegating here lets BaseActivity's own injected fields be filled after repo.
        supertype.injectMembers(`object`)
    }
}
