/*
 * Member-injection binding that fills the two injected fields of ReactionsListView. The linker
 * calls attach to look up both dependency bindings. getDependencies then reports them as
 * members-injection dependencies, and injectMembers copies each binding's current instance onto
 * the view. attach has to finish setting both fields before either later method runs.
 */
package com.renratia.android.ui.views.activityreactions

import com.renratia.android.data.repositories.ReactionsRepository
import com.renratia.android.utils.analytics.AnalyticsTracker
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The casts narrow the raw Binding returned by requestBinding to the typed fields below.
 */
@Suppress("UNCHECKED_CAST")
class `ReactionsListView$$InjectAdapter`() :
        Binding<ReactionsListView>(
                null,
                "members/com.renratia.android.ui.views.activityreactions.ReactionsListView",
                false,
                ReactionsListView::class.java) {
    /**
     * Stays uninitialized while attach returns early, so reading it before a complete attach
     * throws.
     */
    private lateinit var reactionsRepository: Binding<ReactionsRepository>
    private lateinit var analyticsTracker: Binding<AnalyticsTracker>

    override fun attach(linker: Linker) {
        // The keys are fully-qualified class names, so they must change if either type is renamed
        // or moved.
        // Null until the linker holds that binding; the linker then calls attach again.
        reactionsRepository = linker.requestBinding("com.renratia.android.data.repositories.ReactionsRepository", ReactionsListView::class.java, javaClass.classLoader) as Binding<ReactionsRepository>? ?: return
        analyticsTracker = linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", ReactionsListView::class.java, javaClass.classLoader) as Binding<AnalyticsTracker>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Listed as members-injection dependencies, not get-bindings, because they only feed field
        // assignment.
        injectMembersBindings.add(reactionsRepository)
        injectMembersBindings.add(analyticsTracker)
    }

    override fun injectMembers(`object`: ReactionsListView) {
        `object`.reactionsRepository = reactionsRepository.get()
        `object`.analyticsTracker = analyticsTracker.get()
    }
}
