/*
 * No-argument action that collapses the given fragment's app bar with setExpanded(false). It reads
 * appBarLayout when invoked, not when constructed.
 */
package com.renratia.android.ui.screens.activitylog.fragments

internal class ObserveCollapseAppBar1(
        private val fragment: com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment
) : kotlin.jvm.internal.Lambda<kotlin.Unit>(
        0
), kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        fragment.appBarLayout.setExpanded(false)
    }
}
