/*
 * This Dagger binding builds FeedFragment instances and fills in their three repository fields,
 * then passes the fragment to the BaseFragment member binding. attach looks up each dependency's
 * binding by its key string, getDependencies reports those bindings to the linker, and
 * injectMembers copies the resolved values into the fragment. attach must succeed before get or
 * injectMembers runs, because those use !! on fields that stay null until attach sets them.
 */
package com.renratia.android.ui.screens.feed

import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by the class name "FeedFragment$$InjectAdapter"
@Suppress("UNCHECKED_CAST")
class `FeedFragment$$InjectAdapter` : Binding<FeedFragment>("com.renratia.android.ui.screens.feed.FeedFragment", "members/com.renratia.android.ui.screens.feed.FeedFragment", false, FeedFragment::class.java) {
    /**
     * This stays null until attach resolves it.
     */
    private var activityLogRepository: Binding<ActivityLogRepository>? = null
    private var suggestionsRepository: Binding<SuggestionsRepository>? = null
    private var filtersRepository: Binding<FiltersRepository>? = null
    private var supertype: Binding<BaseFragment<*>>? = null

    override fun attach(linker: Linker) {
        // Each lookup uses the type's full class name as its key. If a lookup returns null, attach
        // returns at once, and the later fields stay null.
        activityLogRepository = linker.requestBinding("com.renratia.android.data.repositories.ActivityLogRepository", FeedFragment::class.java, javaClass.classLoader) as Binding<ActivityLogRepository>? ?: return
        suggestionsRepository = linker.requestBinding("com.renratia.android.data.repositories.SuggestionsRepository", FeedFragment::class.java, javaClass.classLoader) as Binding<SuggestionsRepository>? ?: return
        filtersRepository = linker.requestBinding("com.renratia.android.data.repositories.FiltersRepository", FeedFragment::class.java, javaClass.classLoader) as Binding<FiltersRepository>? ?: return
        // The "members/" key gives the binding that injects BaseFragment's own fields.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", FeedFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseFragment<*>>? ?: return
    }

    /**
     * Every dependency goes into the member-injection set. getBindings gets nothing, because the
     * no-argument constructor takes none.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
        injectMembersBindings?.add(activityLogRepository!!)
        injectMembersBindings?.add(suggestionsRepository!!)
        injectMembersBindings?.add(filtersRepository!!)
        injectMembersBindings?.add(supertype!!)
    }

    override fun get(): FeedFragment {
        // get creates the fragment with its no-argument constructor and then runs the same member
        // injection as any other instance.
        val result = FeedFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: FeedFragment?) {
        // When object is null, the safe-call assignments are skipped and their right-hand sides
        // are not evaluated. The repositories are set first, and then the supertype binding fills
        // in BaseFragment's fields.
        `object`?.activityLogRepository = activityLogRepository!!.get()
        `object`?.suggestionsRepository = suggestionsRepository!!.get()
        `object`?.filtersRepository = filtersRepository!!.get()
        supertype!!.injectMembers(`object`)
    }

}
